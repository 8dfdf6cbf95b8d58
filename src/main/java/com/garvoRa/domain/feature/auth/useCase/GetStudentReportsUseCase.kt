/*
 * Fetches a student's reports from the repository as a flow of resources, with the repository's
 * upstream work shifted onto the injected IO dispatcher.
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
import unnamed.StudentReportsModel

class GetStudentReportsUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<StudentInfo, StudentReportsModel>() {

    override suspend fun createFlow(params: StudentInfo?): Flow<Resource<StudentReportsModel>>? {
        return try {
            // Without a student, the repository is skipped and a single Resource.Empty is emitted.
            params ?: return flow { emit(Resource.Empty) }
            // A null repository flow is returned as null, and errors raised later during
            // collection are not caught here.
            repository.getStudentReports(params)?.flowOn(dispatcher)

        } catch (e: java.lang.Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
