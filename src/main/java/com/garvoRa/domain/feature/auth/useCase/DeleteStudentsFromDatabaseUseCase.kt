/*
 * Exposes deletion of stored students as a flow use case with no input. It runs the repository's
 * flow on the injected I/O dispatcher and replaces an exception thrown while getting that flow
 * with a one-item error flow.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject
import unnamed.AuthRepository
import unnamed.FlowUseCase
import unnamed.Resource

class DeleteStudentsFromDatabaseUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Void, Boolean>() {

    override suspend fun createFlow(params: Void?): Flow<Resource<Boolean>>? {
        return try {
            // If deleteStudents returns null, the safe call makes createFlow return null too.
            repository.deleteStudents()?.flowOn(dispatcher)
        } catch (e: Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
