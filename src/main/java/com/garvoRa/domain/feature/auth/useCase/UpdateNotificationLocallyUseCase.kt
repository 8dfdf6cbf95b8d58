/*
 * Wraps the repository's local notification update in a Resource flow, running its upstream on the
 * injected IO dispatcher and turning null input or a thrown exception into a single emitted
 * result.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import unnamed.FlowUseCase
import unnamed.NotificationInfo
import unnamed.AuthRepository
import unnamed.Resource

class UpdateNotificationLocallyUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : FlowUseCase<NotificationInfo, Boolean>() {

    override suspend fun createFlow(params: NotificationInfo?): Flow<Resource<Boolean>>? {
        return try {
            // A null NotificationInfo never reaches the repository; callers get one Resource.Empty
            // instead.
            if (params == null) {
                return flow { emit(Resource.Empty) }
            }
            repository.updateNotificationLocally(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            // Only exceptions thrown while obtaining the flow land here; failures during later
            // collection are not caught.
            flow { emit(Resource.Error(e)) }
        }
    }


}
