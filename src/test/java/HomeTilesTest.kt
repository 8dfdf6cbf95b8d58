/*
 * These tests run Home's tile journeys under Robolectric against a local stub server. Before each
 * test, the student is logged in through the real login use case, and three encrypted files are
 * written into the shared Download folder. setUp works in a fixed order: it starts the server and
 * publishes its URL, initializes the API handler, stores the login and writes the files, and only
 * then launches Home and waits until Home has marked the downloads on its assigned courses. The
 * test clock's auto-advance is off, so every wait goes through until, which steps one frame,
 * drains idle work and re-checks a condition; tap and started are built on it.
 */
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.LiveData
import androidx.test.core.app.ActivityScenario
import com.garvoRa.data.feature.auth.dataStore.AuthDataStoreFactory
import com.garvoRa.data.feature.auth.repository.AuthDataRepository
import com.garvoRa.data.remote.impl.CloudImpl
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.home.HomeActivity
import com.garvoRa.features.pdfViewer.PdfViewerActivity
import com.garvoRa.videoPlayer.argument.PlayerParams
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.ApiServiceHandler
import unnamed.StudentInfo

/** Home's tiles for asha (student 101) with three of her files downloaded: J10-J14. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every tile on screen
class HomeTilesTest {
    /**
     * An empty rule binds to whatever Compose activity is running, so Home is launched by
     * ActivityScenario in setUp rather than by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created with 0 and started in setUp; its base URL is read only after start, both for the
     * system property and for j12's expected drive link.
     */
    private val server = StubServer(0)
    /**
     * The folder setUp writes the encrypted files into; j13 expects the note's path to resolve
     * under it.
     */
    private val downloads = File(Environment.getExternalStorageDirectory(), "Download")
    /**
     * Captured through onActivity at launch; tests read its viewModel and use its shadow to see
     * which intents it started.
     */
    private lateinit var home: HomeActivity
    private lateinit var scenario: ActivityScenario<HomeActivity>

    @Before
    fun setUp() = runBlocking {
        server.start()
        // Published before the API handler is initialized and before the login call, and cleared
        // in tearDown so no later test inherits the stub's address.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        // create may return null, in which case the safe call skips initialization.
        ApiServiceHandler.Factory.create(app)?.initialize(app)
        // Logged in as the app does it: student_login's answer stored in the app's database.
        withAppLocal(app) { local ->
            LoginUserUseCase(AuthDataRepository(AuthDataStoreFactory(CloudImpl(app), local)), Dispatchers.IO)
                .loadFlow(StudentInfo().apply { email = "asha@example.com"; password = "asha1234"; classId = "41" })!!.single()
        }
        // Downloaded through the drive link: still encrypted, with the video's enc_key and IV.
        downloads.mkdirs()
        // Each file holds StubServer.encrypt of plainContent(name) under the given key and IV. j11
        // compares the decrypted copy with plainContent, and j13 expects this note's key and IV to
        // reach the viewer unchanged.
        download("acc_intro_part1.mp4", "k9F2xQ7mLp3Ra8Zt", "iv2Da8Us1Es4Fc6I")
        // This is the file j11ALectureWithNoBalanceLeftOpensNothing taps.
        download("acc_intro_part2.mp4", "Pm7Lq2Xv9Bn4Kc1S", "Zr7Wy4Yg6Bc6Qr2J") // balance 0 (45 of 45 min seen)
        download("acc_intro_notes.pdf", "Qw3Er5Ty7Ui9Op1A", "As8Cv1Mm8Fv2Ol5O")
        // Home's banner carousel never rests, so frames run on the test clock by hand (until, tap).
        compose.mainClock.autoAdvance = false
        // Granted before launch, so that Home's first load can already read the Download folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // onActivity runs before launch returns, so home is assigned before the wait below reads
        // it.
        scenario = ActivityScenario.launch(HomeActivity::class.java).onActivity { home = it }
        // Home is loaded once the downloaded files are marked on the assigned courses.
        until {
            // True once any video of any assigned course is selected. orEmpty turns a missing
            // response or list into an empty one, so the wait keeps polling instead of failing on
            // null.
            home.viewModel.assignedResponseState.value?.response?.assignedCourse.orEmpty().any { c -> c.video.orEmpty().any { it.isSelected } }
        }
    }

    @After
    fun tearDown() {
        // Home's pending DataStore write resumes on the main looper; left open, it would hold the shared store.
        scenario.close()
        // The server is stopped and the property cleared only after the activity is closed, so
        // Home makes no call to a closed server from tearDown.
        server.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    /**
     * The file name also keys plainContent, so j11 can recompute the expected decrypted bytes from
     * the name alone.
     */
    private fun download(name: String, key: String, iv: String) =
        File(downloads, name).writeBytes(StubServer.encrypt(key, iv, StubServer.plainContent(name)))

    /**
     * Each poll first runs one frame and waits for idle, because with auto-advance off no frame
     * happens otherwise. waitUntil throws after 20 seconds of wall-clock time.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(20_000) {
        compose.mainClock.advanceTimeByFrame()
        compose.waitForIdle()
        done()
    }

    private fun tap(text: String) {
        // The wait only proves at least one match, but onNodeWithText then requires exactly one,
        // so labels tapped this way must be unique on screen.
        until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
        // A second of test time lets the click's navigation and animations settle before the next
        // lookup.
        compose.mainClock.advanceTimeBy(1_000)
    }

    private fun started(): Intent {
        // It peeks so the wait leaves the intent queued; nextStartedActivity then removes it, so a
        // later call sees only newer starts.
        until { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    private fun openLectures() {
        tap("Browse Lectures")
        tap("Accountancy Foundation")
        // The chapter label must match exactly, including its double space and the count in
        // brackets.
        tap("Introduction to Accounting  (2)")
    }

    @Test
    fun j10BrowseListsTheDownloadedLecturesOfAChapterAndSearchNarrowsThem() {
        // A leftover decrypted file is written at the player's path; opening the lecture list must
        // delete it, and the wait below checks that.
        val stale = File(app.filesDir, "decryptedVideos/decrypted.mp4").apply { parentFile!!.mkdirs(); writeText("old") }
        openLectures()
        until { !stale.exists() }
        compose.onNodeWithText("acc_intro_part1.mp4").assertExists()
        compose.onNodeWithText("acc_intro_part2.mp4").assertExists()
        // Only the chapter's downloaded videos are listed: the downloaded note is not, and neither
        // is a lecture that has no downloaded file.
        compose.onNodeWithText("acc_intro_notes.pdf").assertDoesNotExist()
        compose.onNodeWithText("journal_basics.mp4").assertDoesNotExist()

        compose.onNodeWithContentDescription("Search").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        // The only node with a set-text action is the search field that the icon opened.
        compose.onNode(hasSetTextAction()).performTextInput("part2")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("acc_intro_part1.mp4").assertDoesNotExist()
        compose.onNodeWithText("acc_intro_part2.mp4").assertExists()
    }

    @Test
    fun j11ALectureTapDecryptsItAndOpensThePlayerOnTheDecryptedFile() {
        openLectures()
        tap("acc_intro_part1.mp4")
        val player = started()
        assertEquals("com.garvoRa.videoPlayer.v2.MainActivity", player.component!!.className)
        // Finds the PlayerParams among all extras without knowing its key; single fails if there
        // is none or more than one.
        val params = player.extras!!.let { e -> e.keySet().map { e.get(it) } }.filterIsInstance<PlayerParams>().single()
        val decrypted = File(app.filesDir, "decryptedVideos/decrypted.mp4")
        // The player gets the decrypted copy's path, not the encrypted download in Download.
        assertEquals(decrypted.path, params.url)
        // The player opens on the whole decrypted file.
        assertArrayEquals(StubServer.plainContent("acc_intro_part1.mp4"), decrypted.readBytes())
        // The player saves watched minutes under the played lecture alone, not its course's others.
        assertEquals("9001", params.videoId)
        assertNull(params.courseVideoIds)
    }

    @Test
    fun j11ALectureWithNoBalanceLeftOpensNothing() {
        openLectures()
        tap("acc_intro_part2.mp4")
        // The toast must match exactly, and the null start afterwards shows that no player was
        // opened.
        assertEquals("video duration is completed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun j12ChoosingACourseOpensItsDriveLinkInAChooser() {
        // Home observes its loading flag once, however often the flag made it recompose.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(home.viewModel.loadingLiveData)
        // Exactly one observer means recompositions did not each register another observer.
        assertEquals(1, observers.javaClass.getMethod("size").invoke(observers))
        tap("Download Lectures")
        tap("Accountancy Foundation")
        // The Android 11+ note, once whichever of the two courses is tapped: "Download Lectures"
        // opens the drive link outside the app.
        compose.onNode(hasText("Download Lectures") and hasAnyAncestor(isDialog())).performClick()
        compose.mainClock.advanceTimeBy(1_000)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The single-argument getParcelableExtra is deprecated, hence the suppression; the chooser
        // carries the view intent in EXTRA_INTENT.
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The drive link is the server's root URL plus "files/".
        assertEquals(Uri.parse(server.rootUrl() + "files/"), view.data)
    }

    @Test
    fun j13ANoteTapOpensTheViewerWithItsEncryptedFileIvAndKey() {
        tap("PDF")
        tap("acc_intro_notes.pdf")
        assertEquals(PdfViewerActivity::class.java.name, started().component!!.className)
        // The viewer's model is a static field, read with get(null), not an intent extra.
        val model = PdfViewerActivity::class.java.getDeclaredField("pdfModel").apply { isAccessible = true }.get(null) as PdfModel
        assertEquals(File(downloads, "acc_intro_notes.pdf").path, model.encryptedFileUrl)
        // The IV and key are the third and second arguments the note was written with in setUp.
        assertEquals("As8Cv1Mm8Fv2Ol5O", model.IV)
        assertEquals("Qw3Er5Ty7Ui9Op1A", model.decryptionkey)
    }

    @Test
    fun j14TheCourseCardShowsItsSerialKeyAndDates() {
        tap("Course Details")
        tap("Business Law Essentials")
        compose.onNodeWithText("CLS41-ASHA-0002").assertExists()
        // The expected end date lies 180 days after the start date, matching the duration text
        // checked below.
        compose.onNodeWithText("2026-03-01 12:00:00").assertExists()
        compose.onNodeWithText("2026-08-28").assertExists()
        compose.onNodeWithText("180 Days").assertExists()
    }
}
