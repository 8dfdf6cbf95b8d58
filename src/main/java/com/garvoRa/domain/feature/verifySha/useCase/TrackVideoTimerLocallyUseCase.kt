/*
 * Exposes the repository's local video-timer tracking as a flow of Boolean Resource results whose
 * upstream runs on the injected IO dispatcher, with null parameters giving an Empty flow and a
 * thrown exception a one-item Error flow.
 */
package com.garvoRa.domain.feature.verifySha.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.VerifyShaRepository2
import unnamed.VideoModelParameters

class TrackVideoTimerLocallyUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<VideoModelParameters, Boolean>() {
    override suspend fun execute(
        params: VideoModelParameters?
    ): Flow<Resource<Boolean>>? {
        try {
            if (params == null) {
                return flow {
                    emit(Resource.Empty)
                }
            }
            return repository.trackVideoTimerLocally(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            // Only exceptions thrown while obtaining the repository flow reach here, not those
            // raised later during collection.
            return flow { emit(Resource.Error(e)) }
        }
    }
}
