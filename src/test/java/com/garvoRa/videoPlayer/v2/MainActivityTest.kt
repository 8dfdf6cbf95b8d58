/*
 * Runs the v2 lecture player MainActivity under Robolectric on the app's dependency graph and
 * on-disk Room database. setUp writes a plaintext lecture file where the test params point and
 * opens the database by the name the activity uses, so rows inserted first are the ones the
 * activity reads. Tests start the activity through MainActivity.newIntent and use waitFor while
 * Room and ExoPlayer work off the main thread. The menu tests skip media parsing: streamReady runs
 * the activity's own DefaultTrackSelector over hand-made renderers and track groups and tells both
 * view models the player is ready. openMenu and labels then read the dialog's rows.
 */
package com.garvoRa.videoPlayer.v2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.garvoRa.local.database.AppDatabase
import com.garvoRa.local.entity.VideoInfoEntity
import com.garvoRa.local.entity.WatchedVideoInfoEntity
import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.argument.VideoSubtitle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.TrackSelectionHelper2

/** The lecture player (J11) as PlayerNavigator.openPlayer starts it, on the app's graph and Room. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    /**
     * One plaintext file under filesDir/decryptedVideos is both url and decryptedFileUrl in every
     * test's params.
     */
    private val lecture = File(app.filesDir, "decryptedVideos/decrypted.mp4")

    @Before
    fun setUp() {
        // The app's own database file, which its graph opens too.
        db = Room.databaseBuilder(app, AppDatabase::class.java, "database").addMigrations(AppDatabase.migration7To8).build()
        lecture.parentFile!!.mkdirs()
        // The bytes are plain lecture text under an .mp4 name. The tests read the media item, the
        // position, the timers and the track menus, not decoded frames.
        lecture.writeBytes(StubServer.plainContent("acc_intro_part1.mp4"))
    }

    @After
    fun tearDown() = db.close()

    private fun start(params: PlayerParams) =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, params)).setup()

    /**
     * balance is the allowance in minutes. videoId 9001 matches the VideoInfoEntity rows that the
     * tests insert.
     */
    private fun lectureParams(balance: Int) =
        PlayerParams(url = lecture.path, decryptedFileUrl = lecture.path, videoId = "9001", balanceTime = balance)

    /** Runs the main looper until [done], while Room and the player work on their own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds of idling then a 10 ms sleep, at least 5 s, before failing with timed
        // out.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun playsFromTheSavedPositionCountsTheBalanceDownAndSavesTheMinutesOnPause() = runBlocking {
        // Two saved rows: the row keyed by URL holds the resume point in milliseconds (90 s), and
        // the row keyed by video id holds 5 minutes already counted.
        db.userDao().insertVideoInDatabase(WatchedVideoInfoEntity().apply { url = lecture.path; videoPositionInMillis = 90_000 })
        db.userDao().insertVideoInfo(VideoInfoEntity().apply { videoId = "9001"; videoPositionInMins = 5 })

        val controller = start(lectureParams(balance = 30))
        val activity = controller.get()
        val balance = activity.findViewById<TextView>(R.id.remaining_balance_time)
        // The test takes text on the balance label as the sign that the saved rows were read.
        waitFor { balance.text.isNotEmpty() }
        val player = activity.player!!
        assertEquals(lecture.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)
        // Playback must resume at the saved 90_000 ms, and the label must show 30 allowed minus 5
        // counted = 25.
        assertEquals(90_000L, player.currentPosition)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertEquals("Balance: 25 min", balance.text.toString())

        // The main looper's clock is advanced one minute at a time, twice, and the label must go
        // from 25 to 23, one minute per step.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) }
        assertEquals("Balance: 23 min", balance.text.toString())

        // Two minutes watched join the five saved, for upload at the next start.
        controller.pause()
        // The saved minutes become 5 + 2 = 7. The write happens off the main thread, so the test
        // waits for it instead of reading once.
        waitFor { runBlocking { db.userDao().getVideoInfoEntityById("9001")?.videoPositionInMins } == 7 }
        assertEquals(90_000L, db.userDao().getVideoDetailsByUrlFromDatabase(lecture.path)!!.videoPositionInMillis)
    }

    @Test
    fun theLastMinuteOfBalanceClosesThePlayerWithTheMessage() = runBlocking {
        // 6 minutes allowed with 5 already counted leaves 1, so a single one-minute step must
        // finish the activity with the toast.
        db.userDao().insertVideoInfo(VideoInfoEntity().apply { videoId = "9001"; videoPositionInMins = 5 })
        val activity = start(lectureParams(balance = 6)).get()
        waitFor { activity.findViewById<TextView>(R.id.remaining_balance_time).text.isNotEmpty() }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue(activity.isFinishing)
        assertEquals("video duration is completed", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Capabilities for one renderer of the given track type: a format counts as handled only when
     * its MIME type maps to that type. So the video renderer rejects the VTT groups, the text
     * renderer rejects H.264, and neither adapts across MIME types.
     */
    private fun renderer(type: Int) = object : RendererCapabilities {
        override fun getName() = "renderer $type"
        override fun getTrackType() = type
        override fun supportsFormat(format: Format) = RendererCapabilities.create(
            if (MimeTypes.getTrackType(format.sampleMimeType) == type) C.FORMAT_HANDLED else C.FORMAT_UNSUPPORTED_TYPE)
        override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
    }

    /**
     * One video group with two H.264 formats, 1280x720 at index 0 and 640x360 at index 1. The menu
     * is expected to list 360p before 720p, the reverse of the group order.
     */
    private val video = TrackGroupArray(TrackGroup(
        Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(1280).setHeight(720).build(),
        Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(640).setHeight(360).build(),
    ))
    /**
     * Two text groups of one VTT format each, which map to the text renderer as its groups 0 and
     * 1.
     */
    private val text = TrackGroupArray(
        TrackGroup(Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build()),
        TrackGroup(Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build()),
    )

    /**
     * The stream's tracks as the player maps them once it has read the media (a video renderer
     * with two qualities, a text renderer with two subtitles), then the player's ready state.
     */
    private fun streamReady(activity: MainActivity) {
        val selector = activity.player!!.trackSelector as DefaultTrackSelector
        // Selection runs for renderer 0 (video) and renderer 1 (text) over one video group and two
        // text groups, with a placeholder period id and an empty timeline, as if the media had
        // just been read.
        val result = selector.selectTracks(
            arrayOf(renderer(C.TRACK_TYPE_VIDEO), renderer(C.TRACK_TYPE_TEXT)),
            TrackGroupArray(video[0], text[0], text[1]),
            MediaSource.MediaPeriodId(Any()), Timeline.EMPTY,
        )
        // onSelectionActivated stores this mapping as the selector's current mapped track info;
        // until it runs, that info stays null and the menus have no tracks to list.
        selector.onSelectionActivated(result.info)
        // The view models' listeners are called directly with STATE_READY rather than waiting for
        // a player event.
        activity.qualityViewModel.playerListener!!.onPlaybackStateChanged(Player.STATE_READY)
        activity.subtitleViewModel.playerListener!!.onPlaybackStateChanged(Player.STATE_READY)
    }

    /** Opens a track menu with [button]. */
    private fun openMenu(activity: MainActivity, button: Int): RecyclerView {
        activity.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu is the latest dialog Robolectric recorded; its RecyclerView holds one row per
        // choice.
        return ShadowDialog.getLatestDialog().findViewById(R.id.trackRecyclerview)
    }

    /** The menu's rows, the ticked one marked with a star. */
    private fun RecyclerView.labels() = (0 until childCount).map { i ->
        val row = getChildAt(i)
        row.findViewById<TextView>(R.id.title).text.toString() +
            if (row.findViewById<View>(R.id.icon).visibility == View.VISIBLE) "*" else ""
    }

    @Test
    fun theQualityMenuListsAutomaticAndTheVideoTracksAndAChoiceSelectsThatTrack() {
        val activity = start(lectureParams(balance = 30)).get()
        streamReady(activity)

        val menu = openMenu(activity, R.id.qualityButton)
        assertEquals(listOf("Automatic*", "360p", "720p"), menu.labels())
        // Row 2 is 720p in the displayed order, so the click must set an override for that format.
        menu.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val selector = activity.player!!.trackSelector as DefaultTrackSelector
        // Overrides are looked up by renderer index and by that renderer's group array.
        // TrackGroupArray compares by content, so video matches the mapped video groups.
        val override = selector.parameters.getSelectionOverride(0, video)!!
        assertEquals(listOf(0), override.tracks.toList())  // the 720p format, first in its group
        // Reopening the menu must move the star from Automatic to 720p.
        assertEquals(listOf("Automatic", "360p", "720p*"), openMenu(activity, R.id.qualityButton).labels())
    }

    @Test
    fun theSubtitleMenuListsOffAndTheGivenSubtitles() {
        val params = lectureParams(balance = 30).apply {
            // These paths do not exist. The menu's subtitle names are expected to come from these
            // titles, English then Hindi.
            subtitles = listOf(VideoSubtitle("English", "/missing/en.vtt"), VideoSubtitle("Hindi", "/missing/hi.vtt"))
        }
        val activity = start(params).get()
        streamReady(activity)

        val menu = openMenu(activity, R.id.subtitleButton)
        assertEquals(listOf("Off*", "English", "Hindi"), menu.labels())
        // Row 2 is Hindi, so the click must choose the second text group.
        menu.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val selector = activity.player!!.trackSelector as DefaultTrackSelector
        // The text renderer's groups are keyed as text[0] and text[1] together, the array mapped
        // to renderer 1; group index 1 is Hindi.
        assertEquals(1, selector.parameters.getSelectionOverride(1, TrackGroupArray(text[0], text[1]))!!.groupIndex)
        assertEquals(listOf("Off", "English", "Hindi*"), openMenu(activity, R.id.subtitleButton).labels())
        // The tracks are named from the given titles again on a later call.
        val helper = TrackSelectionHelper2(selector)
        repeat(2) { assertEquals(listOf("English", "Hindi"), helper.getTracks(C.TRACK_TYPE_TEXT, listOf("English", "Hindi")).map { it.label }) }
    }
}
