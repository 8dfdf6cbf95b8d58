/*
 * Stores a notification locally through the repository and reports the Boolean outcome as a flow
 * of resources run on the injected IO dispatcher.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.FlowUseCase
import unnamed.NotificationInfo
import unnamed.Resource

class InsertNotificationLocallyUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<NotificationInfo, Boolean>() {
    override suspend fun createFlow(params: NotificationInfo?): Flow<Resource<Boolean>>? {
        return try {
            // A null notification stores nothing and emits Resource.Empty.
            params ?: return flow { emit(Resource.Empty) }
            repository.insertNotificationLocally(params)?.flowOn(dispatcher)

        } catch (e: java.lang.Exception) {
            // Only failures raised while building the flow land here, wrapped as a single Error
            // emission.
            flow { emit(Resource.Error(e)) }
        }
    }
}
