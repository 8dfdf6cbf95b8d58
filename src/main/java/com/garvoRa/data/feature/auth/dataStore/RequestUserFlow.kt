package com.garvoRa.data.feature.auth.dataStore

import com.garvoRa.data.exception.UnknownException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.UserProfile

fun requestUserFlow(param: UserProfile, store: CloudAuthDataStore): Flow<Resource<UserProfile>> {
    return flow {
        try {
            emit(getRequestUser(param, store))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}

suspend fun getRequestUser(param: UserProfile, store: CloudAuthDataStore): Resource<UserProfile> {
    // A profile that cannot be mapped yields Empty before any network call.
    val requestParams = RequestMapper.toAuthParameters(param)
        ?: return Resource.Empty
    return when(val response = store.cloudDataSource?.requestUser(requestParams)) {
        null -> Resource.Empty
        else -> when (response.response) {
            "failure" -> Resource.Error(UnknownException(response.message))
            else -> Resource.Success(param)
        }
    }
}
