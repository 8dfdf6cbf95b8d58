/*
 * Has the same twenty operations as AuthDataStore, with matching parameter and Resource types, but
 * every result is nullable. A caller checks for null before collecting the flow, then reads the
 * Resource it emits. Some names differ from the store's: downloadFile, insertNotificationLocally,
 * updateNotificationLocally, addSerialKey, getStudentReports, getStreamList and getSocialLinks.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** What the use cases ask of the auth data: each answer is a flow of Resource, or null without a store. */
interface AuthRepository {
    /**
     * A null result differs from a Resource that reports failure: null means there is no flow at
     * all, so nothing can be collected.
     */
    suspend fun deleteStudents(): Flow<Resource<Boolean>>?
    suspend fun downloadFile(fileUrl: String): Flow<Resource<DownloadedFile>>?
    suspend fun insertNotificationLocally(notificationInfo: NotificationInfo): Flow<Resource<Boolean>>?
    suspend fun deleteAllNotifications(): Flow<Resource<Boolean>>?
    suspend fun insertSystemInfo(systemInfo: SystemInfo?): Flow<Resource<Boolean>>?
    suspend fun getLoggedInUserFromDatabase(): Flow<Resource<StudentInfo>>?
    suspend fun getNotificationList(): Flow<Resource<ArrayList<NotificationInfo>>>?
    suspend fun getSystemInfo(): Flow<Resource<SystemInfo>>?
    suspend fun updateNotificationLocally(notificationInfo: NotificationInfo): Flow<Resource<Boolean>>?
    suspend fun getDoubts(parameters: QueryParameters): Flow<Resource<Response2>>?
    suspend fun loginUser(requestParameters: StudentInfo): Flow<Resource<StudentInfo>>?
    suspend fun generateOtp(requestParameters: StudentInfo): Flow<Resource<CourseInfo>>?
    suspend fun addSerialKey(parameters: StudentInfo): Flow<Resource<BasicResponse>>?
    suspend fun getStudentReports(parameters: StudentInfo): Flow<Resource<StudentReportsModel>>?
    suspend fun registerUser(requestParameters: StudentInfo): Flow<Resource<StudentInfo>>?
    suspend fun updateWatchTime(parameters: ClassInfo): Flow<Resource<ApiResponse>>?
    suspend fun updateFcmToken(parameters: PlaybackRequest): Flow<Resource<FcmTokenResult>>?
    suspend fun getAssignedCourses(parameters: StudentInfo): Flow<Resource<AssignWrapper>>?
    suspend fun getStreamList(parameters: ClassInfo): Flow<Resource<StreamListResponse>>?
    suspend fun getSocialLinks(parameters: ClassInfo): Flow<Resource<ContactLinks>>?
}
