/*
 * Implements AuthApi by forwarding each suspend call to one ApiClient built from the given
 * Context, then usually passing the client's raw result through a matching ApiMapper function to
 * get the domain type. Logout, login and registration return the client's result unmapped. The
 * client is the only state, created once per instance, so calls need no set order.
 */
package com.garvoRa.data.remote.impl

import android.content.Context
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.ApiMapper
import unnamed.ApiResponse
import unnamed.AssignWrapper
import unnamed.AuthApi
import unnamed.AuthParameters
import unnamed.AuthRequest
import unnamed.BasicResponse
import unnamed.ContactLinks
import unnamed.CourseInfo
import unnamed.FcmTokenRequest
import unnamed.FcmTokenResult
import unnamed.LoginResponse
import unnamed.LogoutRequest
import unnamed.LogoutResponse
import unnamed.Response2
import unnamed.ResponseResult
import unnamed.StreamListResponse
import unnamed.StudentReportsModel
import unnamed.UpdateWatchTimeParameters

/**
 * The Context is used only here, to get the client when the instance is built.
 */
class CloudImpl @Inject constructor(context: Context) : AuthApi {

    /**
     * The shared client. It is nullable, so every call below uses ?. and hands null to the
     * mapper instead of throwing when no service exists.
     */
    private val service: ApiClient? = ApiClient.getInstance(context)
    /**
     * Fetches a page keyed by the hash and maps it with the same message mapper that
     * updateWatchTime uses.
     */
    override suspend fun fetchVerifySha(sha256Key: String): ApiResponse? =
        ApiMapper.mapMessageResponse(service?.fetchPage(sha256Key))

    /**
     * The return type is whatever wrapStream returns for the downloaded file.
     */
    override suspend fun fetchFile(fileUrl: String) =
        ApiMapper.wrapStream(service?.downloadFile(fileUrl))

    /**
     * Reuses the watch-time parameter type as the request for the social data call.
     */
    override suspend fun getContactLinks(requestParameters: UpdateWatchTimeParameters): ContactLinks? = ApiMapper.mapContactInfo(service?.getSocialData(requestParameters))

    /**
     * Builds a new AuthParameters holding only email and classId from the request, so every other
     * field keeps its default.
     */
    override suspend fun logout(requestParameters: LogoutRequest): LogoutResponse? = service?.logoutStudent(AuthParameters().apply {
        email = requestParameters.email
        classId = requestParameters.classId
    })

    override suspend fun getDoubts(requestParameters: AuthRequest): Response2? = ApiMapper.mapDoubtsResponse(service?.getDoubts(requestParameters))

    override suspend fun getAssignedCourses(params: AuthParameters): AssignWrapper? =
        ApiMapper.mapAssignWrapper(service?.getAssignedCourses(params))

    /**
     * Sends the token through registerDevice and maps the reply with the status mapper.
     */
    override suspend fun sendFcmToken(requestParameters: FcmTokenRequest) : FcmTokenResult? = ApiMapper.mapStatusResponse(service?.registerDevice(requestParameters))

    override suspend fun generateOtp(params: AuthParameters): CourseInfo? =
        ApiMapper.mapOtpResponse(service?.generateOtp(params))

    /**
     * The session comes from the serial-status call.
     */
    override suspend fun getSession(params: AuthParameters): BasicResponse? =
        ApiMapper.mapBasicResponse(service?.getSerialStatus(params))

    // Returns the raw service response without mapping
    override suspend fun loginStudent(params: AuthParameters): LoginResponse? =
        service?.loginStudent(params)

    override suspend fun getStreamList(requestParameters: UpdateWatchTimeParameters): StreamListResponse? =
        ApiMapper.mapStreamListResponse(service?.getStreaming(requestParameters))

    override suspend fun updateWatchTime(requestParameters: UpdateWatchTimeParameters): ApiResponse? = ApiMapper.mapMessageResponse(service?.saveViewTime(requestParameters))

    /**
     * Like loginStudent, this returns the client's result without mapping.
     */
    override suspend fun registerStudent(params: AuthParameters) : ResponseResult? = service?.registerStudent(params)

    /**
     * Reports are mapped with the course-detail mapper.
     */
    override suspend fun getStudentReports(params: AuthParameters): StudentReportsModel? =
        ApiMapper.mapCourseDetailResponse(service?.getStudentReports(params))


}
