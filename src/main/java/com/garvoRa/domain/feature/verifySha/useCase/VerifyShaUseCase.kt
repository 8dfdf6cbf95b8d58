/*
 * Passes a non-null string to the repository's verifySha and shifts the returned flow onto the
 * injected IO dispatcher, emitting Resource.Empty for a null input and Resource.Error when the
 * call throws.
 */
package com.garvoRa.domain.feature.verifySha.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.ApiResponse
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.VerifyShaRepository2

class VerifyShaUseCase @Inject constructor(
    private val repository: VerifyShaRepository2,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) :
    FlowUseCase<String, ApiResponse>() {
    override suspend fun createFlow(params: String?): Flow<Resource<ApiResponse>>? {
        params ?: return flow { emit(Resource.Empty) }
        return try {
            // Only exceptions thrown while obtaining the flow are caught here, and a null
            // repository result makes this method return null rather than Empty.
            repository.verifySha(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
