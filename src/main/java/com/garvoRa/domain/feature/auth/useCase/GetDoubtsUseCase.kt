/*
 * Builds the stream of doubt results from the auth repository for given query parameters, shifting
 * its work onto the IO dispatcher and substituting an empty or error flow where needed.
 */
package com.garvoRa.domain.feature.auth.useCase

import unnamed.QueryParameters
import unnamed.Resource
import unnamed.Response2
import com.garvoRa.domain.qualifiers.IoDispatcher
import unnamed.AuthRepository
import unnamed.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDoubtsUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) :
    FlowUseCase<QueryParameters, Response2>() {
    override suspend fun createFlow(params: QueryParameters?): Flow<Resource<Response2>>? {
        return try {
            // With no parameters the repository is never called, and a flow that emits only
            // Resource.Empty is returned.
            if (params == null) {
                flow { emit(Resource.Empty) }
            } else
                repository.getDoubts(params)?.flowOn(dispatcher)
        } catch (exception: Exception) {
            // This catches only exceptions thrown while the repository builds its flow; errors
            // raised later, during collection, are not caught here.
            flow { emit(Resource.Error<Nothing>(exception)) }
        }
    }

}
