/*
 * Requests the student's assigned courses from the cloud data source and reports the outcome to
 * the passed collector as a Resource: Empty, Success or Error.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AssignWrapper
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.StudentInfo

internal class AssignedCoursesFlow(
    private val userProfile: StudentInfo,
    private val store: CloudAuthDataStore
) {
    internal suspend operator fun invoke(
        collector: FlowCollector<Resource<AssignWrapper>>
    ) {
        try {
            val authParameters = RequestMapper.asAuthParams(userProfile)
            // A profile that RequestMapper cannot map ends the call with Empty before the store is
            // touched.
            if (authParameters == null) {
                collector.emit(Resource.Empty)
                return
            }
            // With no data source, getAssignedCourses is skipped and the result is Empty, the same as a null
            // token.
            val tokenWrapper = store.getCloudDataSource()?.getAssignedCourses(authParameters)
            if (tokenWrapper == null) {
                collector.emit(Resource.Empty)
                return
            }
            collector.emit(Resource.Success(tokenWrapper))
        } catch (ex: Exception) {
            // Failures from mapping, the fetch or an emit are emitted as Error, not thrown.
            collector.emit(Resource.Error(ex))
        }
    }
}
