/*
 * Feeds FcmMessagingService data messages and a new token under Robolectric. It then checks what
 * lands in Room, in the shadow NotificationManager and in the preferences DataStore. push builds a
 * data-only RemoteMessage and calls onMessageReceived directly on the test thread. Storage
 * finishes on other threads, so storedNotifications polls the DAO. The database is opened by the
 * name "database", which the test expects the service to write to; tearDown closes it and restores
 * the default time zone that one test shifts.
 */
package com.garvoRa.service

import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import com.garvoRa.di.modules.DataStoreModule
import com.garvoRa.domain.model.NotificationItem
import com.garvoRa.features.applinks.AppLinksActivity
import com.garvoRa.local.database.AppDatabase
import com.google.firebase.messaging.RemoteMessage
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DataStoreKeys

/** J5: a push as the system hands it to the service, and a new token. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "database").allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        // setDefault(null) puts the JVM's default zone back to the one it started with, so the
        // shifted zone does not leak into later tests.
        TimeZone.setDefault(null)
    }

    /**
     * Four notification_* data keys; only notification_type differs between the tests.
     */
    private fun push(service: FcmMessagingService, type: String) = service.onMessageReceived(
        RemoteMessage.Builder("app@fcm").setData(mapOf(
            "notification_id" to "n1", "notification_type" to type,
            "notification_title" to "Holiday", "notification_message" to "Classes resume Monday",
        )).build()
    )

    private fun storedNotifications() = runBlocking {
        // Up to 50 polls 50 ms apart, about 2.5 s. The read after the loop returns whatever is
        // there, so a test that expects no rows gets an empty list here rather than a failure.
        repeat(50) { if (db.userDao().getNotificationList().isNotEmpty()) return@runBlocking db.userDao().getNotificationList(); Thread.sleep(50) }
        db.userDao().getNotificationList()
    }

    @Test
    fun textPushIsStoredAndShownAsANotificationOpeningAppLinks() {
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        // A zone where it is now about 3 pm.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Picks the whole-hour GMT offset that makes local time about 15:00. With utcHour 20: (15
        // - 20 + 36) % 24 - 12 = 31 % 24 - 12 = -5, giving GMT-5 and a local hour of 15. The +36
        // keeps the % operand positive, and the -12 keeps the offset within -12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)))
        push(service, "text")

        val stored = storedNotifications().single()
        assertEquals("Holiday", stored.notification.title)
        // Stamped on the 24-hour clock.
        assertTrue(stored.notification.createdDate!!.substring(11, 13).toInt() >= 12)
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The notification's content PendingIntent is unwrapped to the Intent it would launch.
        // That Intent must target AppLinksActivity and carry the pushed item with id n1.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AppLinksActivity::class.java.name, tap.component?.className)
        assertEquals("n1", (tap.getSerializableExtra("NotificationItem") as NotificationItem).id)
    }

    @Test
    fun twoPushesThroughTwoServiceInstancesShowTwoNotifications() {
        // Each push goes through a fresh service instance with the same notification_id n1, and
        // two shown notifications means the second must not replace the first.
        push(Robolectric.buildService(FcmMessagingService::class.java).create().get(), "text")
        push(Robolectric.buildService(FcmMessagingService::class.java).create().get(), "text")

        assertEquals(2, shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }

    @Test
    fun pushOfAnotherTypeIsNeitherStoredNorShown() {
        // A type other than text must be dropped entirely. storedNotifications waits its full 2.5
        // s here before it returns the empty list.
        push(Robolectric.buildService(FcmMessagingService::class.java).create().get(), "image")

        assertTrue(storedNotifications().isEmpty())
        assertTrue(shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    @Test
    fun newTokenIsSavedInDataStore() {
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("token-42")

        // The store outlives a test in this JVM, so it may hold an earlier token until the write lands.
        // Read afresh until then: one collection begun while the write runs can miss it.
        val saved = runBlocking {
            // After 5 s this gives null, which the assertion below reports as a mismatch instead
            // of hanging.
            withTimeoutOrNull(5_000) {
                // Brings DataStoreModule's context.dataStore extension into scope.
                with(DataStoreModule) {
                    var prefs = context.dataStore.data.first()
                    while (prefs[DataStoreKeys.fcmTokenKey()] != "token-42") {
                        delay(50)
                        prefs = context.dataStore.data.first()
                    }
                    prefs
                }
            }
        }
        assertEquals("token-42", saved?.get(DataStoreKeys.fcmTokenKey()))
    }
}
