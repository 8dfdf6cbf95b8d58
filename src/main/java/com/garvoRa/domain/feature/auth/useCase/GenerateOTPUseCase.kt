/*
 * Turns a request for a student's OTP into a flow of Resource results, with the repository work
 * run on the injected IO dispatcher. With no student, the flow emits only Resource.Empty. If
 * getting the repository flow fails, the flow emits Resource.Error instead.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.CourseInfo
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.StudentInfo

/**
 * Use case to generate an OTP for the given student
 */
class GenerateOTPUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<StudentInfo, CourseInfo>(
) {
    override suspend fun createFlow(params: StudentInfo?): Flow<Resource<CourseInfo>>? {
        return try {
            if(params==null) {
                flow { emit(Resource.Empty) }
            }else{
                // If the repository returns a null flow, this method also returns null rather than
                // a flow.
                repository.generateOtp(params)?.flowOn(dispatcher)
            }

        }catch (e: Exception){
            flow { emit(Resource.Error(e)) }
        }

    }
}
