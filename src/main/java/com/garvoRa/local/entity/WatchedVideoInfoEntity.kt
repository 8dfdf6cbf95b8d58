package com.garvoRa.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Playback position per url. One row per url: inserting the same url again replaces the row.
 */
@Entity(tableName = "watched_video_table", indices = [Index(value = ["url"], unique = true)])
class WatchedVideoInfoEntity {
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0
    @ColumnInfo(name = "url") var url: String? = null
    @ColumnInfo(name = "videoPositionInMillis") var videoPositionInMillis: Long? = null
}
