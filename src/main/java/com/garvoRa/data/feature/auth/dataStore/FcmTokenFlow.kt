/*
 * Sends a student's FCM key through the cloud data source and wraps the outcome as a Resource,
 * either directly or as a one-item Flow that reports thrown exceptions as Resource.Error.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.FcmTokenRequest
import unnamed.FcmTokenResult
import unnamed.PlaybackRequest
import unnamed.Resource

fun fcmTokenFlow(param: PlaybackRequest, store: CloudAuthDataStore): Flow<Resource<FcmTokenResult>> {
    return flow {
        try {
            emit(sendFcmToken(param, store))
        } catch (ex: Exception) {
            emit(Resource.Error(ex))
        }
    }
}

suspend fun sendFcmToken(param: PlaybackRequest, store: CloudAuthDataStore): Resource<FcmTokenResult> {
    val tokenRequest = FcmTokenRequest()
    tokenRequest.classId = param.classId
    tokenRequest.studentId = param.studentId
    tokenRequest.fcmKey = param.fcmKey
    // A missing cloud data source and a null reply both yield Resource.Empty, so callers cannot
    // tell them apart.
    return when (val response = store.getCloudDataSource()?.sendFcmToken(tokenRequest)) {
        null -> Resource.Empty
        else -> Resource.Success(response)
    }
}
