/*
 * Fetches the courses assigned to a student as a flow of Resource results, moving the repository's
 * upstream work onto the injected IO dispatcher. If no student is given, the flow emits just
 * Resource.Empty.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AssignWrapper
import unnamed.AuthRepository
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.StudentInfo

/**
 * Use case to get the courses assigned to the given student
 */
class GetAssignedCoursesUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<StudentInfo, AssignWrapper>(
) {
    override suspend fun createFlow(params: StudentInfo?): Flow<Resource<AssignWrapper>>? {
        return try {
            if(params==null) {
                flow { emit(Resource.Empty) }
            }else{
                repository.getAssignedCourses(params)?.flowOn(dispatcher)
            }

        }catch (e: Exception){
            // Only exceptions thrown while calling getAssignedCourses reach this catch. Errors
            // raised later, while the flow is being collected, are not caught here.
            flow { emit(Resource.Error(e)) }
        }

    }
}
