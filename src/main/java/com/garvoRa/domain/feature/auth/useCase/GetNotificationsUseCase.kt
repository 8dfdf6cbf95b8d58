/*
 * Fetches the notification list from the auth repository as a flow run on the IO dispatcher,
 * turning a failure to create that flow into a single-item error flow.
 */
package com.garvoRa.domain.feature.auth.useCase

import unnamed.NotificationInfo
import unnamed.Resource
import com.garvoRa.domain.qualifiers.IoDispatcher
import unnamed.AuthRepository
import unnamed.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetNotificationsUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) :
    FlowUseCase<NotificationInfo, ArrayList<NotificationInfo>>() {
    /**
     * The NotificationInfo parameter is never read, so every call asks for the same list whatever
     * is passed.
     */
    override suspend fun createFlow(params: NotificationInfo?): Flow<Resource<ArrayList<NotificationInfo>>>? {
        return try {
            // flowOn moves only upstream work to the dispatcher; the collector keeps its own
            // context.
            repository.getNotificationList()?.flowOn(dispatcher)
        } catch (exception: Exception) {
            flow { emit(Resource.Error<Nothing>(exception)) }
        }
    }
}
