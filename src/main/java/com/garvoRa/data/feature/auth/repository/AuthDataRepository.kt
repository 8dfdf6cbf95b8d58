/*
 * Implements AuthRepository by passing each call, with its argument unchanged, to the cloud auth
 * data store from the injected AuthDataStoreFactory. Every method asks the factory for the store
 * again instead of caching it, so each call sees whatever the factory returns at that moment. When
 * the factory returns null, the safe call skips the store and the method returns null without
 * throwing, so callers must handle a null result.
 */
package com.garvoRa.data.feature.auth.repository

import com.garvoRa.data.feature.auth.dataStore.AuthDataStoreFactory
import javax.inject.Inject
import unnamed.AuthRepository
import unnamed.ClassInfo
import unnamed.NotificationInfo
import unnamed.PlaybackRequest
import unnamed.QueryParameters
import unnamed.SystemInfo
import unnamed.StudentInfo

internal class AuthDataRepository @Inject constructor(private val verifyShaDataRepository: AuthDataStoreFactory)
: AuthRepository {
    /**
     * Every override has an expression body, so its return type is inferred as the nullable form
     * of the store method's return type. If a store signature changes, this class's signatures
     * change with it and must still match AuthRepository.
     */
    override suspend fun deleteStudents() = verifyShaDataRepository.getCloudAuthDataStore()?.deleteStudents()

    override suspend fun downloadFile(fileUrl: String) =
        verifyShaDataRepository.getCloudAuthDataStore()?.fetchFile(fileUrl)

    override suspend fun insertNotificationLocally(notificationInfo: NotificationInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.insertNotification(notificationInfo)

    override suspend fun deleteAllNotifications() =
        verifyShaDataRepository.getCloudAuthDataStore()?.deleteAllNotifications()

    override suspend fun insertSystemInfo(systemInfo: SystemInfo?) =
        verifyShaDataRepository.getCloudAuthDataStore()?.insertSystemInfo(systemInfo)

    override suspend fun getLoggedInUserFromDatabase() =
        verifyShaDataRepository.getCloudAuthDataStore()?.getLoggedInUserFromDatabase()

    override suspend fun getNotificationList() =
        verifyShaDataRepository.getCloudAuthDataStore()?.getNotificationList()

    override suspend fun getSystemInfo() =
        verifyShaDataRepository.getCloudAuthDataStore()?.getSystemInfo()

    override suspend fun updateNotificationLocally(notificationInfo: NotificationInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.updateNotification(notificationInfo)

    override suspend fun getDoubts(parameters: QueryParameters) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getDoubts(parameters)

    override suspend fun loginUser(requestParameters: StudentInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.loginUser(requestParameters)

    override suspend fun generateOtp(requestParameters: StudentInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.generateOtp(requestParameters)

    override suspend fun addSerialKey(parameters: StudentInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.fetchBasicResponse(parameters)

    override suspend fun getStudentReports(parameters: StudentInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.fetchStudentReports(parameters)

    override suspend fun registerUser(requestParameters: StudentInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.registerUser(requestParameters)

    override suspend fun updateWatchTime(parameters: ClassInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.updateWatchTime(parameters)

    /**
     * Unlike the other methods, which take StudentInfo, ClassInfo or QueryParameters, this one
     * takes a PlaybackRequest; the parameter type must match the overridden AuthRepository
     * signature.
     */
    override suspend fun updateFcmToken(parameters: PlaybackRequest) =
        verifyShaDataRepository.getCloudAuthDataStore()?.updateFcmToken(parameters)

    override suspend fun getAssignedCourses(parameters: StudentInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getAssignedCourses(parameters)

    /**
     * getStreamList and getSocialLinks both take a ClassInfo but call fetchStreamList and
     * fetchContactLinks, so when tracing a call, search by the store's method name, not the
     * repository's.
     */
    override suspend fun getStreamList(parameters: ClassInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.fetchStreamList(parameters)

    override suspend fun getSocialLinks(parameters: ClassInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.fetchContactLinks(parameters)
}
