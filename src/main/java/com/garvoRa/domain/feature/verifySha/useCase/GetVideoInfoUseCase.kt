/*
 * Exposes the repository's video-info lookup as a flow of Resource results whose upstream runs on
 * the injected IO dispatcher. Null parameters yield an Empty flow, and an exception while
 * obtaining the repository flow yields a one-item Error flow.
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

class GetVideoInfoUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<VideoModelParameters, VideoModelParameters?>() {
    override suspend fun execute(
        params: VideoModelParameters?
    ): Flow<Resource<VideoModelParameters?>>? {
        try {
            if (params == null) {
                return flow {
                    emit(Resource.Empty)
                }
            }
            // The safe call returns null, not a flow, when the repository gives none.
            return repository.getVideoInfo(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            return flow { emit(Resource.Error(e)) }
        }
    }
}
