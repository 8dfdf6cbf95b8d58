/*
 * Turns a string parameter into a download flow. A null parameter gives a flow that emits only
 * Resource.Empty; otherwise the repository's download flow runs on the injected I/O dispatcher.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject
import unnamed.AuthRepository
import unnamed.DownloadedFile
import unnamed.FlowUseCase
import unnamed.Resource

class DownloadFileUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : FlowUseCase<String, DownloadedFile>() {

    override suspend fun createFlow(params: String?): Flow<Resource<DownloadedFile>>? {
        // The try covers only exceptions thrown while the flow is obtained; failures raised later
        // during collection are not caught here.
        return try {
            // This check comes before the repository call, so downloadFile is never given a null.
            if (params == null) {
                flow {
                    emit(Resource.Empty)
                }
            } else {
                repository.downloadFile(params)?.flowOn(dispatcher)
            }
        } catch (e: Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
