/*
 * Declares the REST calls as suspending functions, so callers must run them in a coroutine. Each
 * returns its DTO, or null, which callers must handle. Most take AuthParameters or
 * UpdateWatchTimeParameters. getDoubts takes an AuthRequest, registerDevice an FcmTokenRequest,
 * and downloadFile returns the raw OkHttp ResponseBody.
 */
package unnamed

import okhttp3.ResponseBody

/** The REST server's endpoints, as ApiClient calls them. */
interface ApiRepository {
    /**
     * Unlike the other calls, the request here is a single String key rather than a parameter
     * object.
     */
    suspend fun fetchPage(key: String): ResponseResult?
    suspend fun getStudentReports(params: AuthParameters): CourseDetailResponseDto?
    suspend fun loginStudent(params: AuthParameters): LoginResponse?
    suspend fun registerStudent(params: AuthParameters): ResponseResult?
    suspend fun getSocialData(params: UpdateWatchTimeParameters): ContactInfoResponseDto?
    suspend fun generateOtp(params: AuthParameters): OtpResponse?
    suspend fun getAssignedCourses(params: AuthParameters): AssignedCourseEntityResult?
    suspend fun getSerialStatus(params: AuthParameters): BasicResponseDto?
    suspend fun getStreaming(params: UpdateWatchTimeParameters): StreamListResponseDto?
    suspend fun getDoubts(request: AuthRequest): DoubtsResponse?
    suspend fun logoutStudent(params: AuthParameters): LogoutResponse?
    suspend fun saveViewTime(params: UpdateWatchTimeParameters): ResponseResult?
    suspend fun downloadFile(url: String?): ResponseBody?
    suspend fun registerDevice(request: FcmTokenRequest): FcmResponseResult?
}
