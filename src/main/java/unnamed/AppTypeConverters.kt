/*
 * Room calls these converter pairs to store the two models as Gson JSON strings and read them
 * back. Both directions use one Gson instance, so each pair round-trips.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Room columns holding models as JSON text: SystemInfo (nullable) and NotificationInfo (NOT NULL).
 */
class AppTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromSystemInfo(systemInfo: SystemInfo?): String? =
        systemInfo?.let { gson.toJson(it) }

    @TypeConverter
    fun toSystemInfo(value: String?): SystemInfo? =
        value?.let { gson.fromJson(it, SystemInfo::class.java) }

    @TypeConverter
    fun fromNotificationInfo(notificationInfo: NotificationInfo): String =
        gson.toJson(notificationInfo)

    /**
     * If Gson yields null, as it does for the text "null", a default NotificationInfo is returned
     * so the column's type stays non-null.
     */
    @TypeConverter
    fun toNotificationInfo(value: String): NotificationInfo =
        gson.fromJson(value, NotificationInfo::class.java) ?: NotificationInfo()
}
