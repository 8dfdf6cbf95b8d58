/*
 * Drives AppLinksActivity with a notification extra against a stub server and the app's own Room
 * database file. Each test seeds a student, system info and the notification, then launches the
 * activity with the Compose clock held. It advances frames until another activity has been
 * started. startedActivity reads Robolectric's record of started activities without consuming it.
 */
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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
import com.garvoRa.service.LogoutStudentService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.NotificationInfo
import unnamed.StudentInfo
import unnamed.SystemInfo

/** J6: a notification's tap opens AppLinksActivity, which marks it read and logs in again to Home. */
@RunWith(RobolectricTestRunner::class)
class AppLinksTest {
    /**
     * The empty rule launches nothing itself, and the activity comes from ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Port 0 lets the system pick a free port. The server starts when the test instance is built
     * and is stopped in tearDown.
     */
    private val server = StubServer(0).apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Uses the same file name the app opens, so the launched activity reads the rows seeded here.
     */
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "database").allowMainThreadQueries().build()
    private val local = LocalDataSourceImpl(db.userDao(), StudentMapper(), SystemInfoMapper(), NotificationInfoMapper())

    @After
    fun tearDown() {
        db.close()
        server.stop()
        // Clears the URL so later tests do not inherit this server.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    /** The notification's tap with asha stored under [password]; frames run on the test clock by hand (the spinner never rests). */
    private fun open(password: String): AppLinksActivity {
        // Set before launch so the activity's client talks to the stub server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        online(context)
        runBlocking {
            local.saveUser(StudentInfo().apply { email = "asha@example.com"; this.password = password; studentId = "101"; classId = "41" })
            local.insertSystemInfo(SystemInfo())
            // Uses the same id as the extra below, so marking it read finds this stored row.
            local.insertNotification(NotificationInfo().apply { id = "n7"; type = "text"; title = "Holiday"; message = "Closed" })
        }
        val item = NotificationItem().apply { id = "n7"; type = "text"; title = "Holiday"; message = "Closed" }
        // Turned off before launch so that no frame runs until waitFor advances one.
        compose.mainClock.autoAdvance = false
        lateinit var activity: AppLinksActivity
        // onActivity runs before launch returns, so activity is assigned by the time it is
        // returned.
        ActivityScenario.launch<AppLinksActivity>(Intent(context, AppLinksActivity::class.java).putExtra("NotificationItem", item))
            .onActivity { activity = it }
        return activity
    }

    /**
     * Each poll advances one frame and lets pending work finish before checking. waitUntil throws
     * once 20,000 ms pass without success.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) {
        compose.mainClock.advanceTimeByFrame()
        compose.waitForIdle()
        condition()
    }

    /**
     * Null until some activity has been started.
     */
    private fun startedActivity(activity: AppLinksActivity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    @Test
    fun openedNotificationIsMarkedReadAndTheStoredStudentGoesHome() {
        val activity = open("asha1234")
        waitFor { startedActivity(activity) == HomeActivity::class.java.name }
        // single() also fails if the notification had been stored twice.
        assertTrue(runBlocking { local.getNotificationList() }!!.single().isRead)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the whole login form on screen
    fun aRefusedStoredLoginShowsTheLoginScreenWhereTheRightPasswordOpensHome() {
        // A stored password the server refuses sends the user to the login form instead of Home.
        val activity = open("changed")
        waitFor { compose.onAllNodesWithText("Login to your account").fetchSemanticsNodes().isNotEmpty() }
        // The form is pre-filled with the stored account: the password is typed over.
        compose.onNodeWithText("Password").performTextReplacement("asha1234")
        compose.onNodeWithText("Login").performClick()
        waitFor { startedActivity(activity) == HomeActivity::class.java.name }
        // The refused stored login also starts LogoutStudentService before Home opens.
        assertEquals(LogoutStudentService::class.java.name, shadowOf(activity).peekNextStartedService()?.component?.className)
    }
}
