/*
 * Maps student info into request parameters, fetches that student's reports from the cloud data
 * source and emits the outcome as a Resource.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.StudentInfo
import unnamed.StudentReportsModel

internal class StudentReportsFlow(
    val studentInfo: StudentInfo,
    val store: CloudAuthDataStore
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<StudentReportsModel>>) {
        try {
            val weDetailsStuff = RequestMapper.Mapper.toAuthParameters(studentInfo)
            // When the mapper yields null, no request is sent and Empty is emitted, the same
            // signal as a missing data source or a null response.
            if (weDetailsStuff == null) {
                collector.emit(Resource.Empty)
            } else {
			    val data2 = store.getCloudDataSource()?.getStudentReports(weDetailsStuff)
			    if (data2 == null)
                    collector.emit(Resource.Empty)
                else collector.emit(Resource.Success(data2))
            }
        } catch (throwable: Exception) {
            collector.emit(Resource.Error(throwable))
        }
    }

}
