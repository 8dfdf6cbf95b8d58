/*
 * Looks up stored details for one video by passing the given parameters to the repository and
 * returning its flow, with upstream work shifted onto the IO dispatcher.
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

class GetVideoDetailsByUrlFromDatabaseUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<VideoModelParameters, VideoModelParameters>() {

    override suspend fun createFlow(params: VideoModelParameters?): Flow<Resource<VideoModelParameters>>? {
        return try {
            // Null params short-circuit to a flow that emits only Resource.Empty, so the
            // repository is never queried.
            if (params == null) return flow { emit(Resource.Empty) }
            repository.getVideoDetailsByUrl(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            // Reached only when obtaining the flow throws; failures during later collection
            // propagate to the collector.
            flow { emit(Resource.Error(e)) }
        }
    }
}
