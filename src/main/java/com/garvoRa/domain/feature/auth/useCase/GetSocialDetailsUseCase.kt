/*
 * Exposes the repository's social-link lookup for a ClassInfo as a flow of Resource values,
 * running upstream work on the injected IO dispatcher.
 */
package com.garvoRa.domain.feature.auth.useCase

import com.garvoRa.domain.qualifiers.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AuthRepository
import unnamed.ClassInfo
import unnamed.FlowUseCase
import unnamed.Resource
import unnamed.ContactLinks

class GetSocialDetailsUseCase @Inject constructor(
    private val repository: AuthRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : FlowUseCase<ClassInfo, ContactLinks>() {

    override suspend fun execute(params: ClassInfo?): Flow<Resource<ContactLinks>>? {
        if (params == null) {
            // A null ClassInfo gives a one-item flow holding only Resource.Loading, and the
            // repository is never called.
            return flow { emit(Resource.Loading) }
        }
        return try {
            // A null flow from the repository is passed on as a null result.
            repository.getSocialLinks(params)?.flowOn(dispatcher)
        } catch (e: Exception) {
            flow { emit(Resource.Error(e)) }
        }
    }
}
