/*
 * Fetches the stored video info list from the repository as a flow of Resource-wrapped lists,
 * passing params through unchanged, even when null.
 */
package com.garvoRa.domain.feature.verifySha.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.VerifyShaRepository2
import unnamed.VideoModelParameters

class GetVideoInfoListUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<VideoModelParameters, ArrayList<VideoModelParameters>>() {

    override suspend fun createFlow(params: VideoModelParameters?): Flow<Resource<ArrayList<VideoModelParameters>>>? {
        try {
            // flowOn moves the repository flow's upstream work onto the IO dispatcher; a null flow
            // from the repository is returned as null.
            return repository.getVideoInfoList(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            // Exceptions thrown while obtaining the flow become a single Resource.Error emission.
            return flow { emit(Resource.Error(e)) }
        }
    }
}
