/*
 * Sends a class's watch time through the repository, shifting the returned flow's upstream onto
 * the injected IO dispatcher and replacing null input or a thrown exception with one emitted
 * Resource.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import unnamed.ApiResponse
import unnamed.AuthRepository
import unnamed.ClassInfo
import unnamed.FlowUseCase
import unnamed.Resource

class UpdateWatchTimeUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : FlowUseCase<ClassInfo, ApiResponse>() {

    override suspend fun createFlow(params: ClassInfo?): Flow<Resource<ApiResponse>>? {
        return try {
            if (params == null) {
                return flow { emit(Resource.Empty) }
            }
            // If the repository returns null, `?.` skips flowOn and the use case returns null
            // rather than a flow.
            repository.updateWatchTime(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            // Exceptions raised while the flow is being collected are not caught here.
            flow { emit(Resource.Error(e)) }
        }
    }


}
