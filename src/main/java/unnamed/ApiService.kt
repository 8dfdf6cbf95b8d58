/*
 * Declares the student service's HTTP endpoints as Retrofit suspend functions, each returning a
 * typed response that a converter set up elsewhere parses. Login and sign-up send form-encoded
 * POST bodies, and every other call sends its values as GET query parameters. Most calls carry
 * class_id, and the per-student calls add student_id. Retrofit leaves out a @Query or @Field whose
 * value is null, so the nullable String parameters may be passed as null.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    // The password goes in the request body, not in the URL that servers and proxies log.
    @FormUrlEncoded
    @POST("student_login")
    suspend fun loginStudent(
        @Field("user_id") email: String?,
        @Field("password") password: String?,
        @Field("class_id") classId: String?,
        @Field("sys_type") systemType: String?,
        @Field("sys_address") mobileAddress: String?,
        @Field("sys_config") mobileConfig: String?
    ): LoginResponse

    /**
     * Logout sends only identifiers in the query string and no password.
     */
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

    /**
     * The view time goes as a String, so the caller formats the number before the call.
     */
    @GET("update_watch_time")
    suspend fun updateWatchTime(
        @Query("class_id") classId: String?,
        @Query("student_id") studentId: String?,
        @Query("video_id") videoId: String?,
        @Query("view_time") viewTime: String?
    ): ResponseResult

    // The new account's password and details go in the request body, not in the URL.
    @FormUrlEncoded
    @POST("addStudent")
    suspend fun addStudent(
        @Field("email_id") email: String?,
        @Field("password") password: String?,
        @Field("full_name") name: String?,
        @Field("mobile_no") mobileNo: String?,
        @Field("otp") otp: String?,
        @Field("pincode") pincode: String?,
        @Field("class_id") classId: String?,
        @Field("serial_key") serialKey: String?,
        @Field("mobile_address") mobileAddress: String?,
        @Field("mobile_config") mobileConfig: String?
    ): ResponseResult

    /**
     * This asks for an OTP for the given mobile number, and addStudent takes the result in its otp
     * field.
     */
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

    /**
     * The SHA-256 value goes in the URL query, not in a request body.
     */
    @GET("verify_sha")
    suspend fun verifySha(@Query("sha") sha256Key: String?): ResponseResult

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String?): ResponseBody?
}
