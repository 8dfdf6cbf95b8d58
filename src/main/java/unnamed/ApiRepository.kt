package unnamed

import okhttp3.ResponseBody

/** The REST server's endpoints, as ApiClient calls them. */
interface ApiRepository {
    suspend fun fetchPage(key: String): ResponseResult?
    suspend fun getClassInfo(params: AuthParameters): CourseDetailResponseDto?
    suspend fun loginWithMobile(params: AuthParameters): LoginResponse?
    suspend fun registerStudent(params: AuthParameters): ResponseResult?
    suspend fun getCourseList(params: UpdateWatchTimeParameters): ContactInfoResponseDto?
    suspend fun getMobileStatus(params: AuthParameters): OtpResponse?
    suspend fun getStudentProfile(params: AuthParameters): AssignedCourseEntityResult?
    suspend fun getSerialStatus(params: AuthParameters): BasicResponseDto?
    suspend fun getVideoStatus(params: UpdateWatchTimeParameters): StreamListResponseDto?
    suspend fun getStudentCourses(request: AuthRequest): DoubtsResponse?
    suspend fun sendEmailCode(params: AuthParameters): LogoutResponse?
    suspend fun saveViewTime(params: UpdateWatchTimeParameters): ResponseResult?
    suspend fun downloadResponse(url: String?): ResponseBody?
    suspend fun registerDevice(request: FcmTokenRequest): FcmResponseResult?
}
