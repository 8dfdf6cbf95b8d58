/*
 * Turns a serial-key request into a flow. A null StudentInfo gives a flow that emits only
 * Resource.Empty; otherwise the repository's flow is returned with its upstream work on the IO
 * dispatcher.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.BasicResponse
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.StudentInfo

class AddSerialKeyUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) :
    FlowUseCase<StudentInfo, BasicResponse>() {
    override suspend fun createFlow(params: StudentInfo?): Flow<Resource<BasicResponse>>? {
        return try {
            if (params ==null){
                flow {
                    emit(Resource.Empty)
                }
            } else {
                // If the repository returns null, the result is null. flowOn moves only upstream
                // work, not the collector, onto the dispatcher.
                repository.addSerialKey(params)?.flowOn(dispatcher)
            }
        }catch (e:Exception){
            // This catches only exceptions thrown while obtaining the flow. Errors raised later,
            // during collection, escape this try.
            flow { emit(Resource.Error(e)) }
        }
    }
}
