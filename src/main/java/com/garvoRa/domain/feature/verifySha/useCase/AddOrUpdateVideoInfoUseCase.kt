/*
 * Exposes the repository's add-or-update of video info as a use case returning a Flow of Boolean
 * resources. The video parameters pass straight to the repository, and any exception thrown while
 * building the flow is turned into a single Error emission.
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

class AddOrUpdateVideoInfoUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<VideoModelParameters, Boolean>() {

    /**
     * Null params emit Empty without calling addOrUpdateVideoInfo; if addOrUpdateVideoInfo returns null, so does this method.
     */
    override suspend fun createFlow(params: VideoModelParameters?): Flow<Resource<Boolean>>? {
        return try {
            if (params == null) {
                return flow { emit(Resource.Empty) }
            }
            // flowOn moves only this repository flow's upstream work onto the IO dispatcher;
            // downstream operators and collection stay on the collector's context.
            repository.addOrUpdateVideoInfo(params)?.flowOn(dispatcher)
        } catch (exception: Exception) {
            // The catch covers the synchronous addOrUpdateVideoInfo call only, so exceptions
            // thrown during later collection of its flow reach the collector unwrapped.
            flow { emit(Resource.Error(exception)) }
        }
    }
}
