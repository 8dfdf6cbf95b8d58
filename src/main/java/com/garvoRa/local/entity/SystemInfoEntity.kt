/*
 * Stores SystemInfo values in system_info_table; id defaults to 0 so Room generates it on insert,
 * and systemInfo may be null.
 */
package com.garvoRa.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.SystemInfo

@Entity(tableName = "system_info_table")
data class SystemInfoEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "systemInfo") var systemInfo: SystemInfo? = null
)
