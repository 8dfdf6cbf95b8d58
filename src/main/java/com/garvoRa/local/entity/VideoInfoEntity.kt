package com.garvoRa.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Watch time per video, uploaded at the next start. One row per videoId: inserting the same id
 * again replaces the row.
 */
@Entity(tableName = "video_info_table", indices = [Index(value = ["videoId"], unique = true)])
class VideoInfoEntity {
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0
    @ColumnInfo(name = "videoId") var videoId: String? = null
    @ColumnInfo(name = "url") var url: String? = null
    @ColumnInfo(name = "videoPositionInMillis") var videoPositionInMillis: Long? = null
    @ColumnInfo(name = "videoPositionInMins") var videoPositionInMins: Int? = null
}
