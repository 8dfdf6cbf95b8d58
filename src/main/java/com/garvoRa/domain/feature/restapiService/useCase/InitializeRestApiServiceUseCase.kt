/*
 * Turns a repository call that starts the REST API server into a use case producing a Flow of
 * Boolean resources. A null parameter object yields a one-item Empty flow, and the repository
 * flow's upstream runs on the injected IO dispatcher.
 */
package com.garvoRa.domain.feature.restapiService.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.FlowUseCase
import unnamed.RestApiServiceParameters
import unnamed.Resource
import unnamed.RestApiRepository

class InitializeRestApiServiceUseCase @Inject constructor(
    private val repository: RestApiRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<RestApiServiceParameters, Boolean>() {

    override suspend fun createFlow(params: RestApiServiceParameters?): Flow<Resource<Boolean>>? {
        return try {
            if (params == null) {
                return flow { emit(Resource.Empty) }
            }
            // If initServer returns null, this method also returns null, so callers must handle a
            // missing flow as well as Empty and Error.
            repository.initServer(params)?.flowOn(dispatcher)
        } catch (exception: Exception) {
            // Only exceptions thrown while obtaining the flow land here; failures raised later,
            // during collection, propagate to the collector instead.
            flow { emit(Resource.Error(exception)) }
        }
    }
}
