/*
 * Exposes the logged-in student record read from the auth repository's database as a flow moved
 * onto the IO dispatcher; no input is needed, so the Void argument goes unread.
 */
package com.garvoRa.domain.feature.auth.useCase

import unnamed.Resource
import unnamed.StudentInfo
import com.garvoRa.domain.qualifiers.IoDispatcher
import unnamed.AuthRepository
import unnamed.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLoggedInUserFromDatabaseUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) :
    FlowUseCase<Void, StudentInfo>() {

    override suspend fun createFlow(params: Void?): Flow<Resource<StudentInfo>>? {
        return try {
            // A null flow from the repository is passed on as null rather than replaced.
            repository.getLoggedInUserFromDatabase()?.flowOn(dispatcher)
        } catch (exception: Exception) {
            // A failure while obtaining the flow becomes one Resource.Error emission.
            flow { emit(Resource.Error<Nothing>(exception)) }
        }
    }


}
