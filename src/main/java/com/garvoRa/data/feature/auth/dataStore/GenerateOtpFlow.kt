/*
 * Asks the cloud data source to generate an OTP for the student and emits the resulting CourseInfo
 * to the passed collector, wrapped in a Resource.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.CourseInfo
import unnamed.RequestMapper
import unnamed.Resource
import unnamed.StudentInfo

internal class GenerateOtpFlow(
    private val userProfile: StudentInfo,
    private val store: CloudAuthDataStore
) {
    internal suspend operator fun invoke(
        collector: FlowCollector<Resource<CourseInfo>>
    ) {
        try {
            // Uses asUserAuthParams, not asAuthParams; a null result emits Empty.
            val authParameters = RequestMapper.asUserAuthParams(userProfile)
            if (authParameters == null) {
                collector.emit(Resource.Empty)
                return
            }
            val info = store.getCloudDataSource()?.generateOtp(authParameters)
            if (info == null) {
                collector.emit(Resource.Empty)
                return
            }
            collector.emit(Resource.Success(info))
        } catch (ex: Exception) {
            // Any Exception becomes an Error emission instead of propagating to the caller.
            collector.emit(Resource.Error(ex))
        }
    }
}
