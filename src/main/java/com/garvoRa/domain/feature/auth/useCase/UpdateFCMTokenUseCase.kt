/*
 * Sends an FCM token update, described by a PlaybackRequest, through the repository and returns
 * its Resource flow, with upstream emissions moved onto the IO dispatcher by flowOn. A null
 * request returns a flow that emits only Resource.Empty.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.FcmTokenResult
import unnamed.FlowUseCase
import unnamed.PlaybackRequest
import unnamed.Resource

class UpdateFCMTokenUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
): FlowUseCase<PlaybackRequest, FcmTokenResult>() {
    override suspend fun execute(params: PlaybackRequest?): Flow<Resource<FcmTokenResult>>? {
        if (params == null) return flow {
            emit(Resource.Empty)
        }
        try {
            // An exception from the updateFcmToken call itself becomes a single Resource.Error
            // emission. A null flow from the repository is passed on as null, so callers must
            // handle a null return.
            return repository.updateFcmToken(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            return flow {
                emit(Resource.Error(e))
            }
        }


    }
}
