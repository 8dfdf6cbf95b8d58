import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.garvoRa.domain.model.NotificationItem
import com.garvoRa.features.applinks.AppLinksActivity
import com.garvoRa.features.home.HomeActivity
import com.garvoRa.local.database.AppDatabase
import com.garvoRa.local.mapper.NotificationInfoMapper
import com.garvoRa.local.mapper.StudentMapper
import com.garvoRa.local.mapper.SystemInfoMapper
import com.garvoRa.local.source.LocalDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.NotificationInfo
import unnamed.StudentInfo
import unnamed.SystemInfo

/** J6: a notification's tap opens AppLinksActivity, which marks it read and logs in again to Home. */
@RunWith(RobolectricTestRunner::class)
class AppLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StubServer(0).apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "database").allowMainThreadQueries().build()
    private val local = LocalDataSourceImpl(db.userDao(), StudentMapper(), SystemInfoMapper(), NotificationInfoMapper())

    @After
    fun tearDown() {
        db.close()
        server.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    @Test
    fun openedNotificationIsMarkedReadAndTheStoredStudentGoesHome() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        online(context)
        runBlocking {
            local.saveUser(StudentInfo().apply { email = "asha@example.com"; password = "asha1234"; studentId = "101"; classId = "41" })
            local.insertSystemInfo(SystemInfo())
            local.insertNotification(NotificationInfo().apply { id = "n7"; type = "text"; title = "Holiday"; message = "Closed" })
        }
        val item = NotificationItem().apply { id = "n7"; type = "text"; title = "Holiday"; message = "Closed" }
        val intent = Intent(context, AppLinksActivity::class.java).putExtra("NotificationItem", item)

        // The spinner never rests, so frames run on the test clock by hand.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<AppLinksActivity>(intent).onActivity { activity ->
            compose.waitUntil(20_000) {
                compose.mainClock.advanceTimeByFrame()
                compose.waitForIdle()
                shadowOf(activity).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name
            }
        }
        assertTrue(runBlocking { local.getNotificationList() }!!.single().isRead)
    }
}
