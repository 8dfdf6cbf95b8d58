/*
 * Turns a SystemInfo insert into a Flow of Resource<Boolean> through AuthRepository, running the
 * repository flow's upstream on the injected IO dispatcher and turning a thrown exception into a
 * one-item error flow.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.SystemInfo

class InsertSystemInfoUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher : CoroutineDispatcher
) : FlowUseCase<SystemInfo, Boolean>(){
    override suspend fun createFlow(params: SystemInfo?): Flow<Resource<Boolean>>? =
        try {
            // Without params an empty result is emitted; a null flow from the repository is passed on as null
            if (params == null) flow { emit(Resource.Empty) }
            else repository.insertSystemInfo(params)?.flowOn(dispatcher)
        }
        catch (e:Exception){
            // Only exceptions thrown while getting the flow are caught here; failures during later
            // collection reach the collector unchanged.
            flow { emit(Resource.Error(e)) }
        }
}
