/*
 * Converts domain objects (StudentInfo, SystemInfo, NotificationInfo, VideoModelParameters) to
 * database entities and back, and every read and write goes through the single injected UserDao.
 * User and system info go through injected mappers in both directions, and notifications use a
 * mapper for writes. Video records and the notification list are instead copied field by field
 * inside the methods. Many methods catch exceptions and report failure only as false or null. The
 * class holds no mutable state of its own, so a read finds data only after a matching write has
 * stored it.
 */
package com.garvoRa.local.source

import com.garvoRa.local.entity.NotifictionItemEntity
import com.garvoRa.local.entity.SystemInfoEntity
import com.garvoRa.local.entity.UserEntity
import com.garvoRa.local.entity.VideoInfoEntity
import com.garvoRa.local.entity.WatchedVideoInfoEntity

import javax.inject.Inject

import unnamed.EntityMapper
import unnamed.LocalDataSource
import unnamed.Logger
import unnamed.NotificationInfo
import unnamed.StudentInfo
import unnamed.SystemInfo
import unnamed.UserDao
import unnamed.VideoModelParameters

/**
 * Each injected mapper handles one pair of domain and entity types: from turns a domain object
 * into an entity and to turns an entity back into a domain object.
 */
class LocalDataSourceImpl @Inject constructor(private val userDao: UserDao,
                                              private val userMapper: EntityMapper<StudentInfo, UserEntity>,
                                              private val systemInfoMapper: EntityMapper<SystemInfo, SystemInfoEntity>,
                                              private val notificationInfoMapper: EntityMapper<NotificationInfo, NotifictionItemEntity>) : LocalDataSource{

    /**
     * The loggedInUser flag is set to 1 before the insert. The method returns the same object it
     * was given, not anything read back. If the mapper gives null, nothing is inserted and the
     * input is still returned.
     */
    override suspend fun saveUser(user: StudentInfo?): StudentInfo? {
        val entity = userMapper.from(user)

        entity?.loggedInUser = 1

        entity?.let { userEntity ->
            userDao?.insertUser(userEntity)
        }
        return user
    }

    /**
     * Runs the DAO's logged-in user query and converts the row with the same mapper saveUser uses,
     * so a round trip goes through from and then to.
     */
    override suspend fun getLoggedInUserFromDatabase(): StudentInfo? {
        val entity = userDao?.getLoggedInUserFromDatabase()
        return userMapper.to(entity)
    }

    /**
     * Stores only the url and the position in milliseconds as a watched-video row. A null argument
     * still inserts a row with both fields null. Any exception from the insert becomes false;
     * otherwise the result is true.
     */
    override suspend fun insertTrack(videoModelParameters: VideoModelParameters?): Boolean? {

        try {
            Logger.e("insert track")

            val watchedVideoInfoEntity: WatchedVideoInfoEntity = WatchedVideoInfoEntity()
            watchedVideoInfoEntity.url = videoModelParameters?.url
            watchedVideoInfoEntity.videoPositionInMillis = videoModelParameters?.videoPositionInMillis

            userDao?.insertVideoInDatabase(watchedVideoInfoEntity)



            Logger.e("insert track completed")
        }
        catch (e: Exception){
            return false
        }

        return true
    }

    /**
     * Looks up the watched-video row by url and returns a new object holding only url and position
     * in milliseconds, so other fields of the argument are not carried over. A null argument or a
     * null url gives null before the DAO is called.
     */
    override suspend fun getWatchedVideo(videoModelParameters: VideoModelParameters?): VideoModelParameters? {

        if(videoModelParameters == null)
            return null

        try {
            val url = videoModelParameters.url

            if(url == null)
                return null

            val watchedVideoInfoEntity = userDao?.getVideoDetailsByUrlFromDatabase(url)

            Logger.e("insert track completed")

            var vDetails: VideoModelParameters = VideoModelParameters()
            // a missing entry throws here and ends in the catch below
            vDetails.url = watchedVideoInfoEntity!!.url
            vDetails.videoPositionInMillis = watchedVideoInfoEntity.videoPositionInMillis

            return vDetails

        }
        catch (e: Exception){
            return null
        }

    }

    /**
     * The row is inserted only when the mapper returns an entity. result stays true in every path,
     * so the return value does not show whether a row was written. The gaid and device log lines
     * read the domain object; the last line reads the entity.
     */
    override suspend fun insertSystemInfo(systemInfo: SystemInfo?): Boolean? {

        var result = true
            systemInfoMapper.from(systemInfo)?.let { systemInfoEntity ->
                val response = userDao?.insertSystemInfo(systemInfoEntity)
                Logger.e("insertSystemInfo ==>> Response: " + response)
                Logger.e("insertSystemInfo ==>> systemInfo: " + systemInfo?.gaid)
                Logger.e("insertSystemInfo ==>> systemInfo: " + systemInfo?.device)
                Logger.e("insertSystemInfo entity ==>> systemInfo: " + systemInfoEntity.systemInfo)
            }
        return result
    }

    /**
     * There is no try block here, so a DAO exception reaches the caller.
     */
    override suspend fun deleteStudent() {

        userDao?.deleteStudentFromDatabase()
    }

    /**
     * true is returned once the DAO call completes; a DAO exception is not caught and reaches the
     * caller.
     */
    override suspend fun deleteAllNotifications(): Boolean {
        userDao?.deleteAllNotifications()

        return true
    }

    /**
     * Converts the stored row back with the same mapper insertSystemInfo uses.
     */
    override suspend fun getSystemInfo(): SystemInfo? {
        val systemInfoEntity = userDao?.getSystemInfo()
        Logger.e("getSystemInfo ==>> systemInfo: " + systemInfoEntity?.systemInfo)
        return systemInfoMapper.to(systemInfoEntity)

    }

    /**
     * As in insertSystemInfo, the insert happens only for a non-null mapped entity, and true is
     * returned either way.
     */
    override suspend fun insertNotification(notificationInfo: NotificationInfo): Boolean? {

        var result = true

        var notificationEntity = notificationInfoMapper.from(notificationInfo)
        notificationEntity?.let { notificationEntity ->
            val response = userDao?.insertNotification(notificationEntity)
            Logger.e("insertNotification ==>> Response: " + response)
        }
        return result
    }

    /**
     * Builds each NotificationInfo by hand. id, title, message, type and createdDate come from the
     * row's nested notification, while isRead comes from the row itself. Rows that are null or
     * lack a nested notification are skipped. For example, three rows where one has no nested
     * notification give a list of two.
     */
    override suspend fun getNotificationList(): ArrayList<NotificationInfo>? {

        try {
            val list = userDao?.getNotificationList()

            list?.let { videoList ->
                val videoInfoParametersList = ArrayList<NotificationInfo>()

                // A null list, an empty list and an exception all end in null rather than an empty
                // list.
                if (videoList.size > 0) {
                    for (entityItem in videoList) {
                        if(entityItem == null)
                            continue

                        var notificationItemEntity = entityItem?.notification

                        if(notificationItemEntity == null)
                            continue

                        var notification = NotificationInfo()
                        notification.id = notificationItemEntity.id
                        notification.title = notificationItemEntity.title
                        notification.message = notificationItemEntity.message
                        notification.type = notificationItemEntity.type
                        notification.isRead = entityItem.isRead
                        notification.createdDate = notificationItemEntity.createdDate

                        videoInfoParametersList.add(notification)
                    }

                    return videoInfoParametersList

                }
            }
        }
        catch (e: Exception){
            return null
        }

        return null
    }

    /**
     * Only the read flag is written, keyed by the entity's notificationId. If the mapper gives
     * null or the id is null, nothing is updated and true is still returned.
     */
    override suspend fun updateNotification(notificationInfo: NotificationInfo): Boolean? {

        notificationInfoMapper.from(notificationInfo)?.let { notificationEntity ->
            notificationEntity.notificationId?.let { notificationId ->
                userDao?.updateNotification(notificationId, notificationEntity.isRead)
            }
        }

        return true
    }

    /**
     * Copies url, both position fields and videoId into a new entity. Whether an existing row is
     * replaced depends on the DAO insert, not on this code.
     */
    override suspend fun addOrUpdateVideoInfo(videoModelParameters: VideoModelParameters?): Boolean? {

        try {
            Logger.e("insert addOrUpdateVideoInfoEntity")

            val videoInfoEntity = VideoInfoEntity()
            videoInfoEntity.url = videoModelParameters?.url
            videoInfoEntity.videoPositionInMillis = videoModelParameters?.videoPositionInMillis
            videoInfoEntity.videoPositionInMins = videoModelParameters?.videoPositionInMins
            videoInfoEntity.videoId = videoModelParameters?.videoId
            userDao?.insertVideoInfo(videoInfoEntity)

            Logger.e("insert addOrUpdateVideoInfoEntity completed")
        } catch (e: Exception) {
            return false
        }

        return true

    }

    /**
     * Reports false only when the DAO call throws.
     */
    override suspend fun deleteVideoInfoEntityList(): Boolean? {

        try{
            userDao?.deleteVideoInfoEntityList()
        }
        catch (e: Exception){
            return false
        }
        return true
    }

    /**
     * Builds entities with the same four fields as addOrUpdateVideoInfo and hands them to the DAO
     * in one call after the loop. An empty input list skips the DAO call but still returns true.
     */
    override suspend fun insertVideoInfoList(videoModelParametersList: ArrayList<VideoModelParameters>): Boolean? {

        try {
            val videoInfoEntityList = ArrayList<VideoInfoEntity>()

            videoModelParametersList?.let { videoList ->

                if (videoList.size > 0) {

                    for (videoItem in videoList) {
                        videoItem?.let { item ->
                            val videoInfoEntity = VideoInfoEntity()
                            videoInfoEntity.url = item?.url
                            videoInfoEntity.videoPositionInMillis = item?.videoPositionInMillis
                            videoInfoEntity.videoPositionInMins = item?.videoPositionInMins
                            videoInfoEntity.videoId = item?.videoId

                            videoInfoEntityList.add(videoInfoEntity)
                        }

                    }

                    userDao?.insertVideoInfoList(videoInfoEntityList)

                }
            }

            Logger.e("insert insertVideoInfoList completed")
        }
        catch (e: Exception){
            return false
        }

        return true

    }

    /**
     * Copies videoId, url and both position fields from each row. An empty table and a failure
     * both give null, so callers cannot tell them apart.
     */
    override suspend fun getVideoInfoEntityList(): ArrayList<VideoModelParameters>? {

        try {
            val list = userDao?.getVideoInfoEntityList()

            list?.let { videoList ->
                val videoInfoParametersList = ArrayList<VideoModelParameters>()

                if (videoList.size > 0) {
                    for (entityItem in videoList) {
                        var videoInfoParameters = VideoModelParameters()
                        videoInfoParameters.videoId = entityItem.videoId
                        videoInfoParameters.url = entityItem.url
                        videoInfoParameters.videoPositionInMillis = entityItem.videoPositionInMillis
                        videoInfoParameters.videoPositionInMins = entityItem.videoPositionInMins
                        videoInfoParametersList.add(videoInfoParameters)
                    }

                    return videoInfoParametersList
                }

            }
        }
        catch (e: Exception){
            return null
        }

        return null
    }


    /**
     * Fetches one row by videoId and copies its four fields into a new object. A null argument, a
     * null id, a missing row or an exception all give null.
     */
    override suspend fun getVideoModel(videoModelParameters: VideoModelParameters?): VideoModelParameters? {

        try {

            if(videoModelParameters == null)
                return null

            val videoId = videoModelParameters.videoId

            if(videoId == null)
                return null

            val videoInfoEntity = userDao?.getVideoInfoEntityById(videoId)

            if(videoInfoEntity != null){
                val videoInfo = VideoModelParameters()
                videoInfo.videoId = videoInfoEntity.videoId
                videoInfo.url = videoInfoEntity.url
                videoInfo.videoPositionInMillis = videoInfoEntity.videoPositionInMillis
                videoInfo.videoPositionInMins = videoInfoEntity.videoPositionInMins

                return videoInfo
            }
        }
        catch (e: Exception){
            return null
        }

        return null

    }


}
