/*
 * Wraps the repository's student registration as a flow of Resource values, running its upstream
 * work on the injected IO dispatcher. A null argument returns a one-item Resource.Empty flow and
 * never calls the repository.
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

class RegisterUserUseCase  @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
):FlowUseCase<StudentInfo, StudentInfo>() {
    override suspend fun execute(params: StudentInfo?): Flow<Resource<StudentInfo>>? {
        if (params == null) return flow {
            emit(Resource.Empty)
        }
        try {
            // Only exceptions thrown while registerUser creates the flow reach the catch; failures
            // during later collection go to the collector. A null repository result is returned as
            // null.
            return repository.registerUser(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            return flow {
                emit(Resource.Error(e))
            }
        }


    }
}
