package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The auth data store: the student's session, device info and notifications kept locally, and
 * the server calls, each as a flow of one Resource.
 */
interface AuthDataStore {
    suspend fun authState(): Flow<Resource<Boolean>>
    suspend fun fetchFile(fileId: String): Flow<Resource<DownloadedFile>>
    suspend fun markNotification(notification: NotificationInfo): Flow<Resource<Boolean>>
    suspend fun deleteAllNotifications(): Flow<Resource<Boolean>>
    suspend fun validateSystemInfo(systemInfo: SystemInfo?): Flow<Resource<Boolean>>
    suspend fun getLoggedInUserFromDatabase(): Flow<Resource<StudentInfo>>
    suspend fun getNotificationList(): Flow<Resource<ArrayList<NotificationInfo>>>
    suspend fun getSystemInfo(): Flow<Resource<SystemInfo>>
    suspend fun checkNotification(notification: NotificationInfo): Flow<Resource<Boolean>>
    suspend fun fetchResponse(parameters: QueryParameters): Flow<Resource<Response2>>
    suspend fun updateProfile(requestParameters: StudentInfo): Flow<Resource<StudentInfo>>
    suspend fun fetchCourseInfo(requestParameters: StudentInfo): Flow<Resource<CourseInfo>>
    suspend fun fetchBasicResponse(parameters: StudentInfo): Flow<Resource<BasicResponse>>
    suspend fun fetchStudentReports(parameters: StudentInfo): Flow<Resource<StudentReportsModel>>
    suspend fun fetchUserProfile(requestParameters: StudentInfo): Flow<Resource<StudentInfo>>
    suspend fun postClassInfo(parameters: ClassInfo): Flow<Resource<ApiResponse>>
    suspend fun requestFcmToken(parameters: PlaybackRequest): Flow<Resource<FcmTokenResult>>
    suspend fun fetchAssignWrapper(parameters: StudentInfo): Flow<Resource<AssignWrapper>>
    suspend fun fetchStreamList(parameters: ClassInfo): Flow<Resource<StreamListResponse>>
    suspend fun fetchContactLinks(parameters: ClassInfo): Flow<Resource<ContactLinks>>
}
