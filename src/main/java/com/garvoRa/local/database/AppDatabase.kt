package com.garvoRa.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garvoRa.local.entity.NotifictionItemEntity
import com.garvoRa.local.entity.SystemInfoEntity
import com.garvoRa.local.entity.UserEntity
import com.garvoRa.local.entity.VideoInfoEntity
import com.garvoRa.local.entity.WatchedVideoInfoEntity
import unnamed.AppTypeConverters
import unnamed.UserDao

// AppDatabase provides access to application's local database
// entities are the tables members that we would like to declare in our local database
// exportSchema = true means current database version and schema will be exported to .json
@Database(
    entities = [UserEntity::class, SystemInfoEntity::class, WatchedVideoInfoEntity::class, VideoInfoEntity::class, NotifictionItemEntity::class],
    version = 8, exportSchema = true
)
@TypeConverters(
    AppTypeConverters::class
)
/**
 * A change to any entity needs a higher version and a matching migration.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Room migration methods
         */
        val migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every stored notification is dropped here and no old rows are copied over.
                database.execSQL("DROP TABLE notifications")
                // This must match the NotifictionItemEntity schema exactly, or Room fails on open.
                // isRead is a Boolean stored as INTEGER, and notification must convert to TEXT.
                database.execSQL("CREATE TABLE IF NOT EXISTS notificationItem (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, notificationId TEXT NOT NULL, isRead INTEGER NOT NULL, notification TEXT NOT NULL)")
            }
        }
    }
}
