/*
 * Loads a class's stream list for a student and emits Empty when no data comes back, Success with
 * the response, or Error when the call throws.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ClassInfo
import unnamed.Resource
import unnamed.StreamListResponse
import unnamed.UpdateWatchTimeParameters

internal class StreamListFlow(
    val classInfo: ClassInfo,
    val store: CloudAuthDataStore


) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<StreamListResponse>>
    ) {
        // The try expression is returned, but both branches yield Unit, so callers only observe
        // what gets emitted.
        return try {
            val params = UpdateWatchTimeParameters()
            params.classId = classInfo.classId
			params.studentId = classInfo.studentId
			val data = store.getCloudDataSource()?.getStreamList(params)
            if (data == null)
                collector.emit(Resource.Empty)
            else collector.emit(Resource.Success(data))

        } catch (throwable: Exception) {
            collector.emit(Resource.Error(throwable))
        }
    }
}
