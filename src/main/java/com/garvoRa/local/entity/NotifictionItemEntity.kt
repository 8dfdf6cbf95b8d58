/*
 * Defines a row of the notificationItem table, with the same columns that migration7To8 creates;
 * the NotificationInfo payload is kept in one column through the registered type converters.
 */
package com.garvoRa.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.NotificationInfo

/**
 * id has no default, so callers pass 0 to have Room generate it on insert; isRead starts false.
 */
@Entity(tableName = "notificationItem")
data class NotifictionItemEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "notificationId") var notificationId: String,
    @ColumnInfo(name = "isRead") var isRead: Boolean = false,
    @ColumnInfo(name = "notification") var notification: NotificationInfo
)
