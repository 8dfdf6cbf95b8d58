package com.garvoRa.data.remote.impl

import android.content.Context
import javax.inject.Inject
import unnamed.ApiMapper
import unnamed.ApiResponse
import unnamed.ApiResponseDto
import unnamed.AuthApi
import unnamed.AuthRequest
import unnamed.BasicResponse
import unnamed.CloudService
import unnamed.ContactLinks
import unnamed.CourseDetailResponse
import unnamed.CourseInfoRequest
import unnamed.DoubtsResponse
import unnamed.LogoutRequest
import unnamed.LogoutResponse
import unnamed.OtpCourseInfo
import unnamed.RequestMapper
import unnamed.StreamListResponse
import unnamed.StudentReports
import unnamed.UpdateWatchTimeParameters
import unnamed.UserInfoResponse

class CloudImpl @Inject constructor(context: Context) : AuthApi {

    /**
     * Built once per instance. It is nullable, so every call below uses ?. and hands null to the
     * mapper instead of throwing when no service exists.
     */
    private val service: CloudService? = CloudService.create()
    override suspend fun getShaKey(sha256Key: String): ApiResponse? =
        ApiMapper.mapMessageResponse(service?.getShaKey(sha256Key))

    /**
     * No declared return type; it is whatever wrapStream returns, so changing that mapper changes
     * this AuthApi override.
     */
    override suspend fun downloadFile(fileUrl: String) =
        ApiMapper.wrapStream(service?.downloadFile(fileUrl))

    override suspend fun getFcmLinks(requestParameters: AuthRequest): ContactLinks? = ApiMapper.mapContactInfo(service?.getFCMLinks(requestParameters))

    /**
     * The return type is non-null, unlike the other calls, so mapLogoutResponse must produce a
     * response even when the service result is null.
     */
    override suspend fun logout(requestParameters: LogoutRequest): LogoutResponse = ApiMapper.mapLogoutResponse(service?.logout(requestParameters))

    override suspend fun getMessage(requestParameters: AuthRequest): DoubtsResponse? = ApiMapper.mapDoubtsResponse(service?.getMessage(requestParameters))

    override suspend fun getCourseDetails(requestParameters: AuthRequest): CourseDetailResponse? =
        ApiMapper.mapCourseDetailResponse(service?.getCourseDetails(requestParameters))

    /**
     * Both FCM token and basic responses go through RequestMapper, not ApiMapper, though the
     * request type matches the ApiMapper calls.
     */
    override suspend fun sendFcmToken(requestParameters: AuthRequest) : BasicResponse? = RequestMapper.mapFcmTokenResponse(service?.sendFcmToken(requestParameters))

    override suspend fun getCourseInfo(requestParameters: AuthRequest): OtpCourseInfo? =
        ApiMapper.mapOtpResponse(service?.getCourseInfo(requestParameters))

    override suspend fun getBasicResponse(requestParameters: AuthRequest): BasicResponse? =
        RequestMapper.mapBasicResponse(service?.getBasicResponse(requestParameters))

    // Returns the raw service response without mapping
    override suspend fun login(requestParameters: AuthRequest): ApiResponseDto? =
        service?.validUser(requestParameters)

    override suspend fun getStreamList(requestParameters: UpdateWatchTimeParameters): StreamListResponse? =
        ApiMapper.mapStreamListResponse(service?.getStreamList(requestParameters))

    override suspend fun updateWatchTime(requestParameters: UpdateWatchTimeParameters): ApiResponse? = ApiMapper.mapMessageResponse(service?.updateWatchTime(requestParameters))

    override suspend fun updateUserInfo(requestParameters: CourseInfoRequest) : UserInfoResponse? = ApiMapper.mapUserInfoResponse(service?.updateUserInfo(requestParameters))

    override suspend fun getStudentReports(requestParameters: UpdateWatchTimeParameters): StudentReports? =
        ApiMapper.mapStudentReports(service?.getStudentReports(requestParameters))


}
