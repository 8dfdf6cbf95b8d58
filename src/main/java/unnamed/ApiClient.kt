/*
 * Holds one shared Retrofit service and hands each repository call straight to it. A caller must
 * call setClient with an OkHttpClient and then createService. Until both have run, service stays
 * null and every override returns null without making a request. The companion's client, service
 * and instance fields are shared by all ApiClient objects, so calling createService again replaces
 * the service they all use. Each override only maps fields of its parameter object onto the
 * matching ApiService method, in that method's argument order.
 */
package unnamed

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit

class ApiClient : ApiRepository {
    companion object {
        private var client: OkHttpClient? = null
        private var service: ApiService? = null
        private var instance: ApiClient? = null

        const val BASE_URL = "https://api.example/encryption/api/"

        /** The setting that points the app at another server. */
        const val BASE_URL_PROPERTY = "api.base.url"

        /**
         * Creates the single instance lazily. The second null check inside the lock stops two
         * threads that both saw null from creating two objects.
         */
        fun getInstance(context: Context?): ApiClient? {
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance
        }

        fun setClient(okHttpClient: OkHttpClient) {
            client = okHttpClient
        }

        /**
         * Does nothing if setClient has not been called. The base URL comes from the system
         * property named by BASE_URL_PROPERTY when it is set, and from BASE_URL otherwise.
         * Retrofit rejects a base URL that does not end with a slash, as the default does.
         */
        fun createService() {
            client?.let {
                val retrofit: Retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
                    .addConverterFactory(JsonConverterFactory())
                    .client(it)
                    .build()
                service = retrofit.create(ApiService::class.java)
            }
        }
    }

    override suspend fun fetchPage(key: String): ResponseResult? {
        // Passes the key to the service's verifySha method.
        return service?.verifySha(key)
    }

    override suspend fun getStudentReports(params: AuthParameters): CourseDetailResponseDto? {
        return service?.getStudentReports(params.classId, params.id)
    }

    override suspend fun loginStudent(params: AuthParameters): LoginResponse? {
        // Sends the fixed literal "MOBILE" as the fourth argument, while logoutStudent sends
        // lowercase "mobile" as its last argument.
        return service?.loginStudent(
            params.email,
            params.password,
            params.classId,
            "MOBILE",
            params.mobileAddress,
            params.mobileConfig
        )
    }

    override suspend fun registerStudent(params: AuthParameters): ResponseResult? {
        return service?.addStudent(
            params.email,
            params.password,
            params.name,
            params.mobile,
            params.otp,
            params.pinCode,
            params.classId,
            params.serialKey,
            params.mobileAddress,
            params.mobileConfig
        )
    }

    override suspend fun getSocialData(params: UpdateWatchTimeParameters): ContactInfoResponseDto? {
        return service?.getSocialData(params.classId)
    }

    override suspend fun generateOtp(params: AuthParameters): OtpResponse? {
        return service?.generateOtp(params.mobile)
    }

    override suspend fun getAssignedCourses(params: AuthParameters): AssignedCourseEntityResult? {
        return service?.getAssignedCourses(params.classId, params.id)
    }

    override suspend fun getSerialStatus(params: AuthParameters): BasicResponseDto? {
        // Forwards to the service's addSerialKey with the class id, the id and the serial key.
        return service?.addSerialKey(params.classId, params.id, params.serialKey)
    }

    override suspend fun getStreaming(params: UpdateWatchTimeParameters): StreamListResponseDto? {
        return service?.getStreaming(
            params.classId,
            params.studentId,
        )
    }

    override suspend fun getDoubts(request: AuthRequest): DoubtsResponse? {
        return service?.getDoubts(request.classId, request.studentId)
    }

    override suspend fun logoutStudent(params: AuthParameters): LogoutResponse? {
        return service?.logoutStudent(params.email, params.classId, "mobile")
    }

    override suspend fun saveViewTime(params: UpdateWatchTimeParameters): ResponseResult? {
        return service?.updateWatchTime(
            params.classId,
            params.studentId,
            params.videoId,
            params.viewTime
        )
    }

    override suspend fun downloadFile(url: String?): ResponseBody? {
        return service?.downloadFile(url)
    }

    override suspend fun registerDevice(request: FcmTokenRequest): FcmResponseResult? {
        return service?.saveFcmKey(request.classId, request.studentId, request.fcmKey)
    }
}
