/*
 * These tests drive Home's other screens under Robolectric against the stub server: the study
 * report, the live stream chat, serial-key submission, the notifications route and loading doubts.
 * Before each test, logIn switches the Compose clock to manual, starts the server, publishes its
 * URL, initializes the API handler and logs the student in through the real use case. Home is
 * launched only by tests that call openHome. waitUntil loops on idling the main looper, advancing
 * one Compose frame and sleeping briefly, under a 10-second wall-clock deadline; waitForText and
 * tap are built on it.
 */
import android.os.Looper
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.airbnb.lottie.LottieCompositionFactory
import com.garvoRa.R
import com.garvoRa.data.feature.auth.dataStore.AuthDataStoreFactory
import com.garvoRa.data.feature.auth.repository.AuthDataRepository
import com.garvoRa.data.remote.impl.CloudImpl
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import com.garvoRa.features.home.HomeActivity
import com.garvoRa.features.youtube.YoutubePlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import unnamed.HomeNavigation
import unnamed.NavRoutes
import unnamed.NotificationInfo
import unnamed.StudentInfo

/** J15-J19: the Home tiles' screens, the notifications route and the doubts call, for asha (student 101). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class ReportsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer(0)
    /**
     * This is lateinit because only tests that call openHome launch Home; tearDown checks
     * isInitialized before closing.
     */
    private lateinit var home: ActivityScenario<HomeActivity>

    @Before
    fun logIn() {
        // Switched off before anything composes, so that frames run only inside waitUntil.
        compose.mainClock.autoAdvance = false
        server.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        ApiServiceHandler.Factory.create(app)?.initialize(app)
        // As the login screen does: student_login, and the accepted student is stored in Room.
        withAppLocal(app) { local ->
            val login = StudentInfo().apply { email = "asha@example.com"; password = "asha1234"; classId = "41" }
            // loadFlow's result is asserted non-null, and single waits for the flow's one value,
            // failing if it emits none or more than one.
            LoginUserUseCase(AuthDataRepository(AuthDataStoreFactory(CloudImpl(app), local)), Dispatchers.IO).loadFlow(login)!!.single()
        }
    }

    @After
    fun tearDown() {
        if (::home.isInitialized) home.close()
        server.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun openHome(): HomeActivity {
        home = ActivityScenario.launch(HomeActivity.createIntent(app))
        lateinit var activity: HomeActivity
        // onActivity has run by the time it returns, so activity is assigned before the wait reads
        // it.
        home.onActivity { activity = it }
        // Home has loaded the student and the streams.
        waitUntil { activity.viewModel.studentInfo.value != null && activity.viewModel.streamItems != null }
        return activity
    }

    /** Runs the main looper and Compose frames by hand: Home's banner carousel never lets Compose idle on its own clock. */
    private fun waitUntil(done: () -> Boolean) {
        // The deadline is wall-clock time rather than test-clock time, because the test clock only
        // moves when this loop advances it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            // check throws IllegalStateException with "timed out" once the deadline passes with
            // the condition still false.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Idling runs the main looper's queued tasks, such as results posted from background
            // work, before the frame is drawn.
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
            // The short sleep gives background threads, such as the IO dispatcher and the server,
            // time to respond between polls.
            Thread.sleep(10)
        }
    }

    /**
     * Matches whole text, so a label only contained in a longer text does not count.
     */
    private fun waitForText(text: String) = waitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun studyReportListsTheCoursesAndShowsTheChosenOnesTotalsAndRows() {
        openHome()
        tap("Study Report")
        // The course picker opens from a node whose content description is literally
        // "contentDescription".
        waitUntil { compose.onAllNodes(hasContentDescription("contentDescription")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("contentDescription").performClick()
        waitForText("Accountancy Foundation")
        tap("Business Law Essentials")
        // Course 12: four lectures, one of them watched.
        waitForText("Total Videos:")
        // The counts read 4 total, 1 watched and 3 left, which is 4 minus 1. Each digit must be
        // the text of exactly one node, or assertExists fails.
        compose.onNodeWithText("4").assertExists()
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("3").assertExists()
        // The course's rows, searched by file name.
        waitForText("contract_offer.mp4")
        // The search field is found by its label text.
        compose.onNodeWithText("Search").performTextInput("partnership")
        // The filter has taken effect once the non-matching row is gone; the other course's
        // lecture never appears in this list.
        waitUntil { compose.onAllNodes(hasText("contract_offer.mp4")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("partnership_deed.mp4").assertExists()
        compose.onNodeWithText("acc_intro_part1.mp4").assertDoesNotExist()
    }

    @Test
    fun aStreamTapOpensItsChatInTheYoutubeActivity() {
        val activity = openHome()
        tap("Live Streaming")
        tap("Live revision: Journal Entries")

        // Taken from Home's own shadow, not the application's.
        val started = shadowOf(activity).nextStartedActivity
        // setup runs the player through create, start and resume on that intent, so the web view
        // has loaded its page.
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, started).setup().get()
        val webView = player.findViewById<WebView>(R.id.web_view)
        // The expected chat URL carries the stream's video id, student 101 and class 41 as query
        // parameters.
        assertEquals(
            "https://edu-portal.example/encryption/chat/chat-mobile.php?video_id=41&student_id=101&class_id=41",
            shadowOf(webView).lastLoadedUrl,
        )
    }

    @Test
    fun anAddedSerialKeyShowsTheServersRefusal() {
        openHome()
        tap("Add Serial Key")
        waitForText("Submit")
        compose.onNodeWithText("Serial Key").performTextInput("NOT-A-KEY")
        compose.onNodeWithText("Submit").performClick()
        // The refusal arrives as the server's message, shown as a toast; the wait fails on timeout
        // if it differs.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid serial key" }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun notificationsAreListedMarkedReadOnTapAndCleared() {
        // Inserted before Home opens, with ids n0 and n1 and consecutive created dates, so the
        // first load lists both.
        withAppLocal(app) { local ->
            listOf("Class moved" to "Today's class is at 6 pm", "New notes" to "Chapter 3 notes are up").forEachIndexed { i, (t, m) ->
                local.insertNotification(NotificationInfo().apply { id = "n$i"; title = t; message = m; type = "text"; createdDate = "2026-04-0${i + 1} 10:00:00" })
            }
        }
        val activity = openHome()
        // Nothing in the app navigates there (the bell says "Coming Soon"): the test takes the registered route.
        activity.runOnUiThread {
            // The activity's content is replaced with Home's nav host, and LaunchedEffect(Unit)
            // navigates to the notifications route once, on first composition.
            activity.setContent {
                val navController = rememberNavController()
                HomeNavigation.navHost(activity, activity.viewModel, navController)
                LaunchedEffect(Unit) { navController.navigate(NavRoutes.Notifications.route) }
            }
        }
        waitForText("Class moved")
        compose.onNodeWithText("New notes").assertExists()

        compose.onNodeWithText("New notes").performClick()
        // Tapping marks the card read in the store, so the wait polls the store rather than the
        // screen.
        waitUntil { withAppLocal(app) { it.getNotificationList()!!.single { n -> n.title == "New notes" }.isRead } }
        assertEquals(false, withAppLocal(app) { it.getNotificationList()!!.single { n -> n.title == "Class moved" }.isRead })

        // A newer one lands on top when the list loads again (the app comes back to the front):
        // each card shows its own read state.
        withAppLocal(app) { it.insertNotification(NotificationInfo().apply { id = "n2"; title = "Fee reminder"; message = "Due Friday"; type = "text" }) }
        // Dropping to CREATED and resuming again makes the list load a second time with the new
        // row.
        home.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        waitForText("Fee reminder")
        // Counts nodes that have both the title and a "Dot" icon among their children; 1 means the
        // card shows an unread dot.
        fun dotted(title: String) = compose.onAllNodes(hasAnyChild(hasText(title)) and hasAnyChild(hasContentDescription("Dot"))).fetchSemanticsNodes().size
        // The list is new unread, tapped read, untouched unread, hence one, zero, one.
        assertEquals(listOf(1, 0, 1), listOf("Fee reminder", "New notes", "Class moved").map(::dotted))

        // One tap clears every notification: first the screen empties, then the store is checked
        // for zero rows.
        compose.onNodeWithContentDescription("DeleteForever Icon").performClick()
        waitUntil { compose.onAllNodes(hasText("Class moved")).fetchSemanticsNodes().isEmpty() }
        assertEquals(0, withAppLocal(app) { it.getNotificationList().orEmpty().size })
        // What the empty list shows.
        assertNotNull(LottieCompositionFactory.fromRawResSync(app, R.raw.no_notification).value)
    }

    @Test
    fun theStudentsDoubtsComeBackWithQuestionsAndAnswers() {
        val model = openHome().viewModel
        // loadDoubts is called on the main thread through onActivity, and its result is polled
        // from the view model.
        home.onActivity { model.loadDoubts() }
        waitUntil { model.doubts.isNotEmpty() }
        // Doubts come back in id order; the second's question and the first's answer are checked.
        assertEquals(listOf("301", "302"), model.doubts.map { it.doubtId })
        assertEquals("Is an agreement without consideration void?", model.doubts[1].question)
        assertEquals(
            "Capital expenditure buys or improves long-term assets; revenue expenditure keeps the business running in the current period.",
            model.doubts[0].answer,
        )
    }
}
