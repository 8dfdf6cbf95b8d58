/*
 * Room generates the implementation of these suspend methods, so callers await them from
 * coroutines. Single-row reads take the newest row by descending id with LIMIT 1. Video positions
 * are looked up by url or by videoId, and notifications are marked read by notificationId.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvoRa.local.entity.NotifictionItemEntity
import com.garvoRa.local.entity.SystemInfoEntity
import com.garvoRa.local.entity.UserEntity
import com.garvoRa.local.entity.VideoInfoEntity
import com.garvoRa.local.entity.WatchedVideoInfoEntity

/**
 * The one DAO of AppDatabase: the student, system info, notifications and video positions.
 * Inserts replace a row that has the same unique key.
 */
@Dao
interface UserDao {

    /**
     * Returns the rowId of the inserted row, and a conflicting row is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity): Long

    /**
     * Only rows flagged loggedInUser = 1 count, the highest id wins when there are several, and
     * the result is null when there are none.
     */
    @Query("SELECT * FROM user_table WHERE loggedInUser = 1 ORDER BY id DESC LIMIT 1")
    suspend fun getLoggedInUserFromDatabase(): UserEntity?

    @Query("DELETE FROM user_table")
    suspend fun deleteStudentFromDatabase()

    /**
     * Like insertUser, this returns the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSystemInfo(systemInfo: SystemInfoEntity): Long

    /**
     * Returns the latest system info row, or null for an empty table.
     */
    @Query("SELECT * FROM system_info_table ORDER BY id DESC LIMIT 1")
    suspend fun getSystemInfo(): SystemInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notification: NotifictionItemEntity): Long

    /**
     * Returns the notifications newest first, and an empty table gives an empty list rather than
     * null.
     */
    @Query("SELECT * FROM notificationItem ORDER BY id DESC")
    suspend fun getNotificationList(): List<NotifictionItemEntity>

    /**
     * Matches on notificationId, not on the id column, so an unknown notificationId changes no
     * row.
     */
    @Query("UPDATE notificationItem SET isRead = :isRead WHERE notificationId = :notificationId")
    suspend fun updateNotification(notificationId: String, isRead: Boolean)

    /**
     * Removes every notification row.
     */
    @Query("DELETE FROM notificationItem")
    suspend fun deleteAllNotifications()

    /**
     * A second save with the same key replaces the earlier saved position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoInDatabase(watchedVideo: WatchedVideoInfoEntity)

    /**
     * Returns null when no row has this url.
     */
    @Query("SELECT * FROM watched_video_table WHERE url = :url LIMIT 1")
    suspend fun getVideoDetailsByUrlFromDatabase(url: String): WatchedVideoInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoInfo(videoInfo: VideoInfoEntity)

    /**
     * Inserts the whole list in one call, and each conflicting row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoInfoList(videoInfoList: List<VideoInfoEntity>)

    /**
     * Returns every row, unfiltered and unordered.
     */
    @Query("SELECT * FROM video_info_table")
    suspend fun getVideoInfoEntityList(): List<VideoInfoEntity>

    /**
     * Returns null when no row has this videoId.
     */
    @Query("SELECT * FROM video_info_table WHERE videoId = :videoId LIMIT 1")
    suspend fun getVideoInfoEntityById(videoId: String): VideoInfoEntity?

    @Query("DELETE FROM video_info_table")
    suspend fun deleteVideoInfoEntityList()
}
