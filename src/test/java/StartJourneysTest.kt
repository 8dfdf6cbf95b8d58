/*
 * Each journey starts the app through its launcher intent against a stub server, with the network
 * reported online and the server URL published before launch. launch records the scenario so that
 * tearDown can close it. waitFor idles the main looper on every poll of Compose's 15-second wait.
 * click and type scroll a node into view by its text before acting on it. When a stored account is
 * needed, tests seed the local store through withAppLocal. They then assert on the next started
 * activity or service, on toasts, on the server's recorded state and on rows left in the store.
 */
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.garvoRa.features.onboarding.WelcomeActivity
import com.garvoRa.service.LogoutStudentService
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.ApiServiceHandler
import unnamed.StudentInfo
import unnamed.VideoModelParameters

/** J1-J4: the launcher, login, registration and the logout service, as Android starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartJourneysTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StubServer(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        online(app)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        // scenario stays null for tests that never launch, such as the logout one.
        scenario?.close()
        server.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private var scenario: ActivityScenario<WelcomeActivity>? = null

    private fun launch(): ActivityScenario<WelcomeActivity> =
        ActivityScenario.launch<WelcomeActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also { scenario = it }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) {
        // Idling the main looper lets posted work, such as results from network calls, run before
        // each check.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Peeks at the application's queue of started activities without consuming it.
     */
    private fun startedActivity(): String? = shadowOf(app).peekNextStartedActivity()?.component?.className

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun type(label: String, text: String) = compose.onNodeWithText(label).performScrollTo().performTextInput(text)

    /**
     * A stored account with student id 101 and status "1", the state that the launcher checks for
     * a returning student.
     */
    private fun storedAsha() = StudentInfo().apply {
        email = "asha@example.com"
        password = "asha1234"
        classId = "41"
        studentId = "101"
        status = "1"
    }

    private fun loginScreen() {
        launch()
        waitForText("Login to your account")
    }

    @Test
    fun j1WithNoStoredAccountTheLoginScreenShows() {
        loginScreen()
        // With an empty store, the login screen shows and no other activity starts.
        assertEquals(null, startedActivity())
    }

    @Test
    fun j1AStoredAccountLogsInAgainUploadsWatchTimeAndOpensHome() {
        withAppLocal(app) {
            it.saveUser(storedAsha())
            // A saved watch position for video 9001, which launch should upload and then remove.
            it.addOrUpdateVideoInfo(VideoModelParameters().apply { videoId = "9001"; videoPositionInMins = 5 })
        }
        launch()
        waitFor { startedActivity() != null }
        // nextStartedActivity consumes Home, so the following null peek proves that only one
        // activity was started.
        assertEquals("com.garvoRa.features.home.HomeActivity", shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(null, startedActivity())
        assertEquals(LogoutStudentService::class.java.name, shadowOf(app).peekNextStartedService()?.component?.className)
        assertEquals(true, server.isLoggedIn("101"))
        // The server's state for the first assignment's first video, as updated by the upload.
        val video = server.state().getAsJsonArray("assignments")[0].asJsonObject.getAsJsonArray("videos")[0].asJsonObject
        assertEquals("17", video["view_time"].asString)
        // The local watch entries are gone once they have been uploaded.
        assertEquals(0, withAppLocal(app) { it.getVideoInfoEntityList()?.size ?: 0 })
    }

    @Test
    fun j2ASeededStudentLogsInAndHomeOpens() {
        loginScreen()
        type("Email", "asha@example.com")
        type("Password", "asha1234")
        click("Login")
        waitFor { startedActivity() != null }
        assertEquals("com.garvoRa.features.home.HomeActivity", startedActivity())
        // A successful login leaves the student stored as the logged-in user.
        assertEquals("101", withAppLocal(app) { it.getLoggedInUserFromDatabase()?.studentId })
    }

    @Test
    fun j2AWrongPasswordToastsTheServersMessage() {
        loginScreen()
        type("Email", "asha@example.com")
        type("Password", "wrong")
        click("Login")
        waitForToast("Invalid email or password")
        assertEquals(null, startedActivity())
    }

    @Test
    fun j3TheOtpFromTheSmsFillsInAndTheServersSerialKeyRefusalIsToasted() {
        val scenario = launch()
        waitForText("Sign up here")
        click("Sign up here")
        type("Mobile No.", "9000000001")
        compose.onNodeWithContentDescription("Send OTP").performClick()
        // Polls until the server has issued an OTP for that number.
        waitFor { server.otp("9000000001") != null }

        // Builds a successful SMS_RETRIEVED broadcast carrying the given consent intent.
        fun smsRetrieved(consent: Intent) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        // The same broadcast from an app without Play services' permission launches nothing.
        app.sendBroadcast(smsRetrieved(Intent("com.example.FOREIGN")))
        // waitForIdle lets the broadcast be delivered before the check.
        compose.waitForIdle()
        scenario.onActivity { assertNull(shadowOf(it).peekNextStartedActivityForResult()) }

        // Play services' consent broadcast, then the user allows the SMS in the consent prompt.
        val consent = Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT")
        // Unlike the one above, this broadcast is sent with the retriever's send permission.
        app.sendBroadcast(smsRetrieved(consent), SmsRetriever.SEND_PERMISSION)
        compose.waitForIdle()
        scenario.onActivity {
            // Returns the consent prompt's result with an SMS whose text begins with the OTP; the
            // form then shows the OTP digits, and the wait below checks for them.
            shadowOf(it).receiveResult(consent, Activity.RESULT_OK,
                Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "${server.otp("9000000001")} is your OTP"))
        }
        waitForText(server.otp("9000000001")!!)

        type("Full Name", "Meera")
        type("Pincode", "400001")
        type("Serial Key", "CLS41-NEW-KEY")
        type("Email", "meera@example.com")
        type("Password", "meera123")
        // The form is complete except that its serial key is one the server refuses.
        click("Register")
        waitForToast("Invalid serial key")
    }

    @Test
    fun j4TheStoredStudentIsLoggedOutWhenTheTaskIsRemoved() {
        // No activity is launched here, so the API handler is initialized directly.
        ApiServiceHandler.Factory.create(app)?.initialize(app)
        withAppLocal(app) { it.saveUser(storedAsha()) }
        (java.net.URL(server.baseUrl() + "student_login").openConnection() as java.net.HttpURLConnection).run {
            // Setting doOutput makes the connection send a POST; reading the response completes
            // the request, so the server records the login.
            doOutput = true // a POST, the credentials in its form body
            outputStream.write("user_id=asha@example.com&password=asha1234&class_id=41".toByteArray())
            inputStream.readBytes()
        }
        assertEquals(true, server.isLoggedIn("101"))

        // Started with action "start", flags 0 and startId 1 through create and startCommand.
        val service = Robolectric.buildService(LogoutStudentService::class.java, Intent().setAction("start"))
            .create().startCommand(0, 1).get()
        service.onTaskRemoved(null)
        // The logout reaches the server asynchronously, so the test polls until the server reports
        // the student logged out.
        waitFor { !server.isLoggedIn("101") }
    }
}
