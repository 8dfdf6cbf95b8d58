/*
 * Logs a student in through the real login use case against a stub server, so the student lands in
 * the app's database file. It also stores a push token in DataStore and then launches HomeActivity
 * with the Compose clock held. The model is taken from the activity. Server results reach it
 * through the main looper, so await drains that looper between checks. Each test then checks one
 * home feature: courses and token upload, permission handling, social links, or the announcement
 * image.
 */
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.garvoRa.data.feature.auth.dataStore.AuthDataStoreFactory
import com.garvoRa.data.feature.auth.repository.AuthDataRepository
import com.garvoRa.data.remote.impl.CloudImpl
import com.garvoRa.di.modules.DataStoreModule
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import com.garvoRa.features.home.HomeActivity
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.local.database.AppDatabase
import com.garvoRa.local.mapper.NotificationInfoMapper
import com.garvoRa.local.mapper.StudentMapper
import com.garvoRa.local.mapper.SystemInfoMapper
import com.garvoRa.local.source.LocalDataSourceImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.ApiClient
import unnamed.ApiServiceHandler
import unnamed.DataStoreKeys
import unnamed.StudentInfo

/** Home (J7-J9): HomeActivity as PlayerNavigator starts it, for a student logged in as login leaves one. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * The empty rule launches nothing, and the scenario supplies the activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 picks a free port, and the server starts in setUp.
     */
    private val server = StubServer(0)
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var scenario: ActivityScenario<HomeActivity>
    private lateinit var model: HomeViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        // The property must be set before initialize so the client uses the stub server.
        ApiServiceHandler.Factory.create(context)?.initialize(context)
        // login stores the student in the app's database; the push service stores the token
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "database").build()
        val local = LocalDataSourceImpl(db.userDao(), StudentMapper(), SystemInfoMapper(), NotificationInfoMapper())
        val login = StudentInfo().apply { email = "asha@example.com"; password = "asha1234"; classId = "41" }
        runBlocking {
            // single() waits for the login to finish, so the student row exists before launch.
            LoginUserUseCase(AuthDataRepository(AuthDataStoreFactory(CloudImpl(context), local)), Dispatchers.IO).loadFlow(login)!!.single()
            // HomeActivity reads this token and uploads it, and the first test checks the server's
            // copy.
            with(DataStoreModule) { context.dataStore.edit { it[DataStoreKeys.fcmTokenKey()] = "fcm-token-asha" } }
        }
        // Closed before launch, and the activity opens the file itself.
        db.close()
        // the spinner and the banner carousel never stop: frames advance only when a test asks
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(HomeActivity.createIntent(context))
        // Runs on the main thread before launch returns, so model is set before any test body
        // runs.
        scenario.onActivity { model = it.viewModel }
    }

    @After
    fun tearDown() {
        // The activity is closed before its server goes away.
        scenario.close()
        server.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    /** The server answers on its own threads; their results reach the view model through the main looper. */
    private fun await(condition: () -> Boolean) {
        // Stops after 20 s without failing, and the assertions that follow report a timeout.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The sleep gives the server's threads time to answer between drains.
            Thread.sleep(20)
        }
    }

    @Test
    fun homeLoadsTheStudentsCoursesAndEmailAndUploadsTheToken() {
        // The token reaching the server for student 101 is the sign that home's start-up calls
        // have run.
        await { server.fcmKey("101") != null }
        val courses = model.assignedResponseState.value?.response?.assignedCourse
        // The course names must match in this order.
        assertEquals(listOf("Accountancy Foundation", "Business Law Essentials"), courses?.map { it.courseName })
        assertEquals("asha@example.com", model.studentInfo.value?.email)
        assertEquals("fcm-token-asha", server.fcmKey("101"))
    }

    @Test
    fun grantingStorageReloadsTheDownloadsAndEndsTheLoading() {
        await { server.fcmKey("101") != null }
        scenario.onActivity {
            // Request code 100 with a grant for each permission, two here.
            it.onRequestPermissionsResult(100, it.requiredPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        }
        // Loading ends once the downloads are reloaded.
        await { model.loadingLiveData.value == false }
        assertEquals(false, model.loadingLiveData.value)
    }

    @Test
    fun aSocialLinkOpensInAViewIntent() {
        // A non-null progressValue marks that home's data has arrived.
        await { model.progressValue != null }
        compose.onNodeWithContentDescription("Share Icon").performClick()
        // With autoAdvance off, one frame must run for the share icons to appear before the next
        // tap.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithContentDescription("Facebook Icon").performClick()
        var started: Intent? = null
        // nextStartedActivity consumes the intent, so the later check sees only the new one.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://www.facebook.com/coaching.institute", started?.dataString)

        // With the messaging client installed, its own link names the user.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        // The share menu is opened again, so one frame is advanced before its icon is tapped.
        compose.onNodeWithContentDescription("Share Icon").performClick()
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithContentDescription("Telegram Icon").performClick()
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        // The link now uses the client's own scheme and names the user.
        assertEquals("tg://resolve?domain=coaching_institute", started?.dataString)
    }

    @Test
    fun theAnnouncementImageIsDownloadedToPicturesAndItsDialogFlagSet() {
        await { model.announcementVisibleLiveData.value == true }
        // The saved file must match the stub's image byte for byte, under filesDir/pictures.
        assertArrayEquals(StubServer.announcementPng(), File(context.filesDir, "pictures/announcement.png").readBytes())
        // The model keeps only the file name, not the path.
        assertEquals("announcement.png", model.announcementFileName)
    }
}
