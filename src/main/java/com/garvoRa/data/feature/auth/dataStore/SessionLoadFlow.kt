/*
 * Loads the student's session from the cloud data source and emits the BasicResponse to the passed
 * collector as Success, or Empty when the parameters or the reply are missing.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.BasicResponse
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.StudentInfo

internal class SessionLoadFlow(
    private val userProfile: StudentInfo,
    private val store: CloudAuthDataStore
) {
    internal suspend operator fun invoke(
        collector: FlowCollector<Resource<BasicResponse>>
    ) {
        try {
            // Built with the same asAuthParams mapping as the assigned-courses request.
            val params = RequestMapper.asAuthParams(userProfile)
            if (params == null) {
                collector.emit(Resource.Empty)
                return
            }
            val session = store.getCloudDataSource()?.getSession(params)
            if (session == null) {
                collector.emit(Resource.Empty)
                return
            }
            collector.emit(Resource.Success(session))
        } catch (ex: Exception)  {
            // Thrown exceptions become Error emissions.
            collector.emit(Resource.Error(ex))
        }
    }
}
