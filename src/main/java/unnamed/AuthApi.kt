/*
 * Each suspending call sends one request object and returns a domain model, or null, which callers
 * must treat as a failed call. Most take AuthParameters or UpdateWatchTimeParameters. fetchFile
 * and fetchVerifySha take a plain string, and sendFcmToken, getDoubts and logout take their own
 * request types.
 */
package unnamed

/** The server's calls as the data stores use them; null when there is no answer. */
interface AuthApi {
    suspend fun loginStudent(params: AuthParameters): LoginResponse?
    suspend fun registerStudent(params: AuthParameters): ResponseResult?
    suspend fun generateOtp(params: AuthParameters): CourseInfo?
    suspend fun getSession(params: AuthParameters): BasicResponse?
    suspend fun getStudentReports(params: AuthParameters): StudentReportsModel?
    suspend fun getAssignedCourses(params: AuthParameters): AssignWrapper?
    suspend fun updateWatchTime(requestParameters: UpdateWatchTimeParameters): ApiResponse?
    suspend fun getStreamList(requestParameters: UpdateWatchTimeParameters): StreamListResponse?
    suspend fun getContactLinks(requestParameters: UpdateWatchTimeParameters): ContactLinks?
    suspend fun sendFcmToken(requestParameters: FcmTokenRequest): FcmTokenResult?
    suspend fun getDoubts(requestParameters: AuthRequest): Response2?
    suspend fun fetchFile(fileUrl: String): DownloadedFile?
    suspend fun fetchVerifySha(sha256Key: String): ApiResponse?
    suspend fun logout(requestParameters: LogoutRequest): LogoutResponse?
}
