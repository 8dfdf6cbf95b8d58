/*
 * Logs in a StudentInfo through AuthRepository and exposes the outcome as a Flow of
 * Resource<StudentInfo>; only the repository flow is moved onto the IO dispatcher, so the Empty
 * and Error flows run in the collector's context.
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
import unnamed.StudentInfo

class LoginUserUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher : CoroutineDispatcher
) : FlowUseCase<StudentInfo, StudentInfo>(){
    override suspend fun createFlow(params: StudentInfo?): Flow<Resource<StudentInfo>>? =
        try {
            // Without params an empty result is emitted; a null flow from the repository is passed on as null
            if (params == null) flow { emit(Resource.Empty) }
            else repository.loginUser(params)?.flowOn(dispatcher)
        }
        catch (e:Exception){
            // Errors raised while collecting the login flow are not caught by this block and reach
            // the collector.
            flow { emit(Resource.Error(e)) }
        }
}
