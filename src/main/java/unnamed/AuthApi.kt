package unnamed

/** The server's calls as the data stores use them; null when there is no answer. */
interface AuthApi {
    suspend fun fetchUserProfile(params: AuthParameters): LoginResponse?
    suspend fun requestUser(params: AuthParameters): ResponseResult?
    suspend fun getUser(params: AuthParameters): CourseInfo?
    suspend fun getSession(params: AuthParameters): BasicResponse?
    suspend fun getStudentReports(params: AuthParameters): StudentReportsModel?
    suspend fun getToken(params: AuthParameters): AssignWrapper?
    suspend fun updateWatchTime(requestParameters: UpdateWatchTimeParameters): ApiResponse?
    suspend fun getStreamList(requestParameters: UpdateWatchTimeParameters): StreamListResponse?
    suspend fun getContactLinks(requestParameters: UpdateWatchTimeParameters): ContactLinks?
    suspend fun sendFcmToken(requestParameters: FcmTokenRequest): FcmTokenResult?
    suspend fun authenticateStudent(requestParameters: AuthRequest): Response2?
    suspend fun fetchFile(fileUrl: String): DownloadedFile?
    suspend fun fetchVerifySha(sha256Key: String): ApiResponse?
    suspend fun logout(requestParameters: LogoutRequest): LogoutResponse?
}
