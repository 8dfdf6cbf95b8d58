/*
 * Requests doubts for a class and student through the cloud data source and reports the result to
 * the collector as a Resource.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AuthRequest
import unnamed.QueryParameters
import unnamed.Resource
import unnamed.Response2

internal class DoubtsFlow(
    val queryParameters: QueryParameters,
    val store: CloudAuthDataStore
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<Response2>>
    ) {
        try {
            val authParams = AuthRequest()
            // Only the class and student ids are copied into the request; its other fields stay as
            // the constructor sets them.
            authParams.classId = queryParameters.classId
			authParams.studentId = queryParameters.studentId
			val data = store.getCloudDataSource()?.getDoubts(authParams)

            if (data == null)
                collector.emit(Resource.Empty)
            else
                collector.emit(Resource.Success(data))

        } catch (throwable: Exception) {
            collector.emit(Resource.Error(throwable))
        }
    }
}
