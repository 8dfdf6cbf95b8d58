package com.garvoRa.data.feature.auth.repository

import com.garvoRa.data.feature.auth.dataStore.AuthDataStoreFactory
import javax.inject.Inject
import unnamed.AuthRepository
import unnamed.ClassInfo
import unnamed.NotificationInfo
import unnamed.PlaybackRequest
import unnamed.QueryParameters
import unnamed.SystemInfo
import unnamed.UserProfile

/**
 * Every method fetches the cloud data store again on each call and forwards its argument
 * unchanged; nothing is cached here, so whatever the factory returns at call time is used.
 */
internal class AuthDataRepository @Inject constructor(private val verifyShaDataRepository: AuthDataStoreFactory)
: AuthRepository {
    /**
     * Return types are inferred from the data store methods and made nullable by the safe call:
     * when the factory gives no store, each method returns null without calling anything or
     * throwing.
     */
    override suspend fun checkLoginStatus() = verifyShaDataRepository.getCloudAuthDataStore()?.checkLoginStatus()

    override suspend fun downloadFile(fileUrl: String) =
        verifyShaDataRepository.getCloudAuthDataStore()?.downloadFile(fileUrl)

    override suspend fun saveNotification(notificationInfo: NotificationInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.saveNotification(notificationInfo)

    override suspend fun deleteAllNotifications() =
        verifyShaDataRepository.getCloudAuthDataStore()?.deleteAllNotifications()

    override suspend fun saveSystemInfo(systemInfo: SystemInfo?) =
        verifyShaDataRepository.getCloudAuthDataStore()?.saveSystemInfo(systemInfo)

    override suspend fun getLoggedInUserFromDatabase() =
        verifyShaDataRepository.getCloudAuthDataStore()?.getLoggedInUserFromDatabase()

    override suspend fun getNotificationList() =
        verifyShaDataRepository.getCloudAuthDataStore()?.getNotificationList()

    override suspend fun getSystemInfo() =
        verifyShaDataRepository.getCloudAuthDataStore()?.getSystemInfo()

    override suspend fun deleteNotification(notificationInfo: NotificationInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.deleteNotification(notificationInfo)

    override suspend fun query(parameters: QueryParameters) =
        verifyShaDataRepository.getCloudAuthDataStore()?.query(parameters)

    override suspend fun updateUserProfile(requestParameters: UserProfile) =
        verifyShaDataRepository.getCloudAuthDataStore()?.updateUserProfile(requestParameters)

    override suspend fun getCourseInfo(requestParameters: UserProfile) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getCourseInfo(requestParameters)

    override suspend fun fetchBasicResponse(parameters: UserProfile) =
        verifyShaDataRepository.getCloudAuthDataStore()?.fetchBasicResponse(parameters)

    override suspend fun getStudentReports(parameters: UserProfile) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getStudentReports(parameters)

    override suspend fun updateProfile(requestParameters: UserProfile) =
        verifyShaDataRepository.getCloudAuthDataStore()?.updateProfile(requestParameters)

    override suspend fun updateWatchTime(parameters: ClassInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.updateWatchTime(parameters)

    /**
     * Unlike the other methods, which take UserProfile, ClassInfo or QueryParameters, this one
     * takes a PlaybackRequest; the parameter type must match the overridden AuthRepository
     * signature.
     */
    override suspend fun getFcmToken(parameters: PlaybackRequest) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getFcmToken(parameters)

    override suspend fun getAssignments(parameters: UserProfile) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getAssignments(parameters)

    override suspend fun getStreamList(parameters: ClassInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getStreamList(parameters)

    override suspend fun getContactLinks(parameters: ClassInfo) =
        verifyShaDataRepository.getCloudAuthDataStore()?.getContactLinks(parameters)
}
