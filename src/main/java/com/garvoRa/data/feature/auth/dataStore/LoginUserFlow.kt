package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.StudentInfo

fun loginUserFlow(param: StudentInfo, store: CloudAuthDataStore): Flow<Resource<StudentInfo>> {
    return flow{
        // Exceptions from mapping, fetching or saving are emitted as Resource.Error. The emit
        // stays outside the try, so a collector's own exception is not caught and emitted over.
        val result = try{
            loginAndSave(param, store)
        } catch (e: Exception) {
            Resource.Error(e)
        }
        emit(result)
    }
}

suspend fun loginAndSave(param: StudentInfo, store: CloudAuthDataStore): Resource<StudentInfo> {
    val requestParams = RequestMapper.toAuthParameters(param)
        ?: return Resource.Empty
    // No cloud data source or a null response gives Empty.
    return when(val response = store.getCloudDataSource()?.loginStudent(requestParams)) {
        null -> Resource.Empty
        else -> {
            // param is mutated in place and returned, whether saved or not.
            param.studentId = response.studentId
            param.message = response.message
            param.status = response.status
            // only a status of "1" is stored locally
            if(response.status == "1")
                store.localDataSource.saveUser(param)
            Resource.Success(param)
        }
    }
}
