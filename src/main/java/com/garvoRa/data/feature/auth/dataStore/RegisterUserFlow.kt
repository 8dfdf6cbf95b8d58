/*
 * registerStudent maps the profile, calls the cloud data source and turns the reply into one
 * Resource; registerUserFlow emits that Resource, or an Error if anything throws.
 */
package com.garvoRa.data.feature.auth.dataStore

import com.garvoRa.data.exception.UnknownException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.StudentInfo

fun registerUserFlow(param: StudentInfo, store: CloudAuthDataStore): Flow<Resource<StudentInfo>> {
    return flow {
        try {
            emit(registerStudent(param, store))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}

suspend fun registerStudent(param: StudentInfo, store: CloudAuthDataStore): Resource<StudentInfo> {
    // A profile that cannot be mapped yields Empty before any network call.
    val requestParams = RequestMapper.toAuthParameters(param)
        ?: return Resource.Empty
    // Only a response field of exactly "failure" becomes an Error carrying the server's message;
    // any other value returns the caller's own param, not the server reply, as Success.
    return when(val response = store.getCloudDataSource()?.registerStudent(requestParams)) {
        null -> Resource.Empty
        else -> when (response.response) {
            "failure" -> Resource.Error(UnknownException(response.message))
            else -> Resource.Success(param)
        }
    }
}
