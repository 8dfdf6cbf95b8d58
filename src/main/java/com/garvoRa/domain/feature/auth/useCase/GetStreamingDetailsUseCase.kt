/*
 * Exposes the repository's stream-list lookup for a ClassInfo as a flow of Resource values,
 * shifting its upstream collection onto the injected IO dispatcher.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.ClassInfo
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.StreamListResponse

class GetStreamingDetailsUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : FlowUseCase<ClassInfo, StreamListResponse>() {

    override suspend fun execute(params: ClassInfo?): Flow<Resource<StreamListResponse>>? {
        if (params == null) {
            // Without a ClassInfo the caller gets only Resource.Loading and no repository call.
            return flow { emit(Resource.Loading) }
        }
        return try {
            repository.getStreamList(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
