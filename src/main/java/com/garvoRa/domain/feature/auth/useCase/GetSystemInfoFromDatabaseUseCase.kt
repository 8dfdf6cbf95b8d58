/*
 * Exposes the repository's system info as a flow of resources whose upstream runs on the injected
 * IO dispatcher, and takes no parameters.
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

class GetSystemInfoFromDatabaseUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Void, SystemInfo>() {

    override suspend fun createFlow(params: Void?): Flow<Resource<SystemInfo>>? {
        return try {
            // Returns null when the repository does; only exceptions thrown while obtaining the
            // flow become a one-item Error flow.
            repository.getSystemInfo()?.flowOn(dispatcher)
        } catch (e: java.lang.Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
