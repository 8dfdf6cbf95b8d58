package com.garvoRa.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per e-mail: saving the same account again replaces its row. loggedInUser is 1 for the
 * row getLoggedInUserFromDatabase reads.
 */
@Entity(tableName = "user_table", indices = [Index(value = ["email"], unique = true)])
data class UserEntity(
    @ColumnInfo(name = "userId") var userId: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "email") var email: String? = null,
    @ColumnInfo(name = "password") var password: String? = null,
    @ColumnInfo(name = "mobileNo") var mobileNo: String? = null,
    @ColumnInfo(name = "pinCode") var pinCode: String? = null,
    @ColumnInfo(name = "classId") var classId: String? = null,
    @ColumnInfo(name = "serialKey") var serialKey: String? = null,
    @ColumnInfo(name = "mobileConfig") var mobileConfig: String? = null,
    @ColumnInfo(name = "mobileAddress") var mobileAddress: String? = null,
    @ColumnInfo(name = "token") var token: String? = null,
    @ColumnInfo(name = "studentId") var studentId: String? = null
) {
    /**
     * Body properties are outside the data class's equals, hashCode, toString and copy, and an id
     * of 0 lets Room generate one on insert.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0
    /**
     * A copy() of a row starts this back at 0.
     */
    @ColumnInfo(name = "loggedInUser") var loggedInUser: Int = 0
}
