/*
 * A caller first suspends to get the flow, then collects it to receive the Resource. Local
 * operations (students, notifications, system info) and server calls share this shape, so callers
 * handle both the same way. Most server calls take StudentInfo or ClassInfo rather than request
 * objects.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The auth data store: the student's session, device info and notifications kept locally, and
 * the server calls, each as a flow of one Resource.
 */
interface AuthDataStore {
    suspend fun deleteStudents(): Flow<Resource<Boolean>>
    suspend fun fetchFile(fileId: String): Flow<Resource<DownloadedFile>>
    suspend fun insertNotification(notification: NotificationInfo): Flow<Resource<Boolean>>
    suspend fun deleteAllNotifications(): Flow<Resource<Boolean>>
    /**
     * The parameter is nullable, unlike insertNotification's, so a caller may pass no system info.
     */
    suspend fun insertSystemInfo(systemInfo: SystemInfo?): Flow<Resource<Boolean>>
    suspend fun getLoggedInUserFromDatabase(): Flow<Resource<StudentInfo>>
    suspend fun getNotificationList(): Flow<Resource<ArrayList<NotificationInfo>>>
    suspend fun getSystemInfo(): Flow<Resource<SystemInfo>>
    suspend fun updateNotification(notification: NotificationInfo): Flow<Resource<Boolean>>
    /**
     * Takes QueryParameters, the type that AuthRequest aliases, rather than StudentInfo.
     */
    suspend fun getDoubts(parameters: QueryParameters): Flow<Resource<Response2>>
    suspend fun loginUser(requestParameters: StudentInfo): Flow<Resource<StudentInfo>>
    suspend fun generateOtp(requestParameters: StudentInfo): Flow<Resource<CourseInfo>>
    suspend fun fetchBasicResponse(parameters: StudentInfo): Flow<Resource<BasicResponse>>
    suspend fun fetchStudentReports(parameters: StudentInfo): Flow<Resource<StudentReportsModel>>
    suspend fun registerUser(requestParameters: StudentInfo): Flow<Resource<StudentInfo>>
    suspend fun updateWatchTime(parameters: ClassInfo): Flow<Resource<ApiResponse>>
    /**
     * Takes a PlaybackRequest, not the FcmTokenRequest that AuthApi.sendFcmToken uses.
     */
    suspend fun updateFcmToken(parameters: PlaybackRequest): Flow<Resource<FcmTokenResult>>
    suspend fun getAssignedCourses(parameters: StudentInfo): Flow<Resource<AssignWrapper>>
    suspend fun fetchStreamList(parameters: ClassInfo): Flow<Resource<StreamListResponse>>
    suspend fun fetchContactLinks(parameters: ClassInfo): Flow<Resource<ContactLinks>>
}
