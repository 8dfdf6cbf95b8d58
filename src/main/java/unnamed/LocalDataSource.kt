/*
 * Groups the suspend reads and writes of the local store by record kind: the signed-in student,
 * system info, notifications and video records. Every call must run from a coroutine.
 */
package unnamed

/**
 * The app's local store (Room), implemented by LocalDataSourceImpl.
 */
interface LocalDataSource {
    /**
     * Takes and returns a nullable StudentInfo, so callers must handle a null result.
     */
    suspend fun saveUser(user: StudentInfo?): StudentInfo?

    suspend fun getLoggedInUserFromDatabase(): StudentInfo?

    suspend fun deleteStudent()

    /**
     * Most writes report their outcome as a nullable Boolean, so callers must handle null as well
     * as false.
     */
    suspend fun insertSystemInfo(systemInfo: SystemInfo?): Boolean?

    suspend fun getSystemInfo(): SystemInfo?

    suspend fun insertNotification(notificationInfo: NotificationInfo): Boolean?

    suspend fun getNotificationList(): ArrayList<NotificationInfo>?

    suspend fun updateNotification(notificationInfo: NotificationInfo): Boolean?

    suspend fun deleteAllNotifications(): Boolean

    /**
     * Each video method takes or returns VideoModelParameters, singly or as an ArrayList.
     */
    suspend fun insertTrack(videoModelParameters: VideoModelParameters?): Boolean?

    suspend fun getWatchedVideo(videoModelParameters: VideoModelParameters?): VideoModelParameters?

    suspend fun addOrUpdateVideoInfo(videoModelParameters: VideoModelParameters?): Boolean?

    suspend fun insertVideoInfoList(videoModelParametersList: ArrayList<VideoModelParameters>): Boolean?

    suspend fun getVideoInfoEntityList(): ArrayList<VideoModelParameters>?

    suspend fun getVideoModel(videoModelParameters: VideoModelParameters?): VideoModelParameters?

    suspend fun deleteVideoInfoEntityList(): Boolean?
}
