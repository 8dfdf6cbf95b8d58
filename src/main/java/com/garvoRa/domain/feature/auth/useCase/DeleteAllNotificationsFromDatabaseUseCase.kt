/*
 * Wraps the repository call that deletes all stored notifications as a flow use case. It moves the
 * repository's flow onto the injected I/O dispatcher, and an exception thrown while getting that
 * flow becomes a flow emitting one error.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject
import unnamed.AuthRepository
import unnamed.FlowUseCase
import unnamed.NotificationInfo
import unnamed.Resource

class DeleteAllNotificationsFromDatabaseUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : FlowUseCase<NotificationInfo, Boolean>() {
    /**
     * params is never read. A null flow from the repository is returned as null.
     */
    override suspend fun createFlow(params: NotificationInfo?): Flow<Resource<Boolean>>? {
        return try {
            repository
                .deleteAllNotifications()
                ?.flowOn(dispatcher)
        } catch (e: Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
