package unnamed

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @GET("student_login")
    suspend fun loginStudent(
        @Query("user_id") email: String?,
        @Query("password") password: String?,
        @Query("class_id") classId: String?,
        @Query("sys_type") systemType: String?,
        @Query("sys_address") mobileAddress: String?,
        @Query("sys_config") mobileConfig: String?
    ): LoginResponse

    @GET("student_logout")
    suspend fun logoutStudent(
        @Query("user_id") email: String?,
        @Query("class_id") classId: String?,
        @Query("sys_type") systemType: String?
    ): LogoutResponse

    @GET("getSocialData")
    suspend fun getSocialData(@Query("class_id") classId: String?): ContactInfoResponseDto

    @GET("get_assign_course")
    suspend fun getAssignedCourses(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?
    ): AssignedCourseEntityResult

    @GET("update_watch_time")
    suspend fun updateWatchTime(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?,
        @Query("video_id") videoId: String?,
        @Query("view_time") viewTime: String?
    ): ResponseResult

    @GET("addStudent")
    suspend fun addStudent(
        @Query("email_id") email: String?,
        @Query("password") password: String?,
        @Query("full_name") name: String?,
        @Query("mobile_no") mobileNo: String?,
        @Query("otp") otp: String?,
        @Query("pincode") pincode: String?,
        @Query("class_id") classId: String?,
        @Query("serial_key") serialKey: String?,
        @Query("mobile_address") mobileAddress: String?,
        @Query("mobile_config") mobile_config: String?
    ): ResponseResult

    @GET("generate_otp")
    suspend fun generateOtp(@Query("mobile") mobile: String?): OtpResponse

    // Get student doubts
    @GET("get_doubts")
    suspend fun getDoubts(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?
    ): DoubtsResponse

    // Add serial key
    @GET("add_serial_key")
    suspend fun addSerialKey(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?,
        @Query("serial_key") serialKey: String?
    ): BasicResponseDto


    @GET("get_student_reports")
    suspend fun getStudentReports(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?
    ): CourseDetailResponseDto

    @GET("storeFcm")
    suspend fun saveFcmKey(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?,
        @Query("fcm_key") fcmKey: String?
    ): FcmResponseResult

    @GET("getStreaming")
    suspend fun getStreaming(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?
    ): StreamListResponseDto

    @GET("verify_sha")
    suspend fun verifySha(@Query("sha") sha256Key: String?): ResponseResult

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String?): ResponseBody?
}
