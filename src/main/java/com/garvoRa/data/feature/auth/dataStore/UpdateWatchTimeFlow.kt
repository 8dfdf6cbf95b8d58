/*
 * Copies the class, student, video and view-time fields of a ClassInfo into
 * UpdateWatchTimeParameters and sends them through the cloud data source's updateWatchTime. The
 * outcome reaches the FlowCollector as a Resource value rather than as a return or a thrown
 * exception: Success with the response, Empty when nothing comes back, or Error.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ApiResponse
import unnamed.ClassInfo
import unnamed.Resource
import unnamed.UpdateWatchTimeParameters

internal class UpdateWatchTimeFlow(private val classInfo: ClassInfo,
                                   private val cloudAuthDataStore: CloudAuthDataStore
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ApiResponse>>){
        try {
            val parameters = UpdateWatchTimeParameters().apply {
                classId = classInfo.classId
                studentId = classInfo.studentId
                videoId = classInfo.videoId
                viewTime = classInfo.viewTime
            }

            // The safe call yields null when getCloudDataSource() returns null, so a missing data
            // source also ends in Resource.Empty.
            val updateWatchTime = cloudAuthDataStore.getCloudDataSource()?.updateWatchTime(parameters)
            if (updateWatchTime == null){
                return collector.emit(Resource.Empty)
            }
            collector.emit(Resource.Success(updateWatchTime))
        }catch (e: Exception){
            return collector.emit(Resource.Error(e))
        }
    }
}
