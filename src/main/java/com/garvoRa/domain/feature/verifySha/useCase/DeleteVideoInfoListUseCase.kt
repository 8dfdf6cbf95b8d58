/*
 * Wraps the repository call that deletes the stored video info list as a flow use case; params are
 * ignored. The repository flow runs upstream on the injected IO dispatcher. If obtaining that flow
 * throws, a one-item flow emitting Resource.Error is returned instead.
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

class DeleteVideoInfoListUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<VideoModelParameters, Boolean?>() {

    override suspend fun createFlow(params: VideoModelParameters?): Flow<Resource<Boolean?>>? {
        try {
            // A null repository result passes straight through as null, and errors raised later
            // during collection are not caught by this try.
            return repository.deleteVideoInfoEntityList()?.flowOn(dispatcher)
        } catch (e: Exception) {
            return flow { emit(Resource.Error(e)) }
        }
    }
}
