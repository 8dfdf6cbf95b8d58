/*
 * On create it builds the player through BaseVideoActivity, then reads three things from Room in
 * turn: the saved position for the url, the saved minutes for the videoId and the logged-in
 * student, each collected by a collector given this activity. Watch time lives in two counters:
 * savedMinutes, already stored, and sessionMinutes, counted by a one-minute main-thread tick;
 * remainingMinutes subtracts both from playerParams.balanceTime. onPause pauses and saves, and
 * saveVideoModel folds the session count into savedMinutes. The companion's invoke functions let
 * outside code set seekSeconds and the double-tap overlay.
 */
package com.garvoRa.videoPlayer.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.garvoRa.doubletapPlayer.CircleClipTapView
import com.garvoRa.doubletapPlayer.SecondsView
import com.garvoRa.domain.feature.auth.useCase.GetLoggedInUserFromDatabaseUseCase
import com.garvoRa.domain.feature.verifySha.useCase.AddOrUpdateVideoInfoUseCase
import com.garvoRa.domain.feature.verifySha.useCase.GetVideoDetailsByUrlFromDatabaseUseCase
import com.garvoRa.domain.feature.verifySha.useCase.GetVideoInfoUseCase
import com.garvoRa.domain.feature.verifySha.useCase.TrackVideoTimerLocallyUseCase
import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.repository.PlayerRepository
import com.garvoRa.videoPlayer.util.DoubleClick
import com.garvoRa.videoPlayer.view.showTrackSelectionDialog
import com.garvoRa.videoPlayer.viewmodel.QualityViewModel
import com.google.android.exoplayer2.ui.PlayerControlView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.DoubleClickListener
import unnamed.Resource
import unnamed.StudentInfo
import unnamed.SubtitleViewModel
import unnamed.SubtitleViewModelFactory
import unnamed.VideoModelParameters

/**
 * The lecture player: plays playerParams.url from the position saved for it, counts the
 * watch-time balance down for each minute it plays, and when it pauses saves the position and the
 * minutes watched in Room (uploaded at the next start). Shows the serial keys as a watermark and
 * offers the quality and subtitle menus and double-tap seeking.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Hilt fills these fields during super.onCreate, so none may be used before it.
     */
    @Inject
    lateinit var getVideoDetailsByUrlFromDatabaseUseCase: GetVideoDetailsByUrlFromDatabaseUseCase
    @Inject
    lateinit var trackVideoTimerLocallyUseCase: TrackVideoTimerLocallyUseCase
    @Inject
    lateinit var getVideoInfoUseCase: GetVideoInfoUseCase
    @Inject
    lateinit var addOrUpdateVideoInfoUseCase: AddOrUpdateVideoInfoUseCase
    @Inject
    lateinit var getLoggedInUserFromDatabaseUseCase: GetLoggedInUserFromDatabaseUseCase
    @Inject
    lateinit var subtitleViewModelFactory: SubtitleViewModelFactory
    @Inject
    lateinit var playerRepository: PlayerRepository

    val qualityViewModel: QualityViewModel by viewModels()
    /**
     * The factory reads playerParams.subtitles when the view model is first made, so it must not
     * be touched before onCreate sets playerParams.
     */
    val subtitleViewModel: SubtitleViewModel by viewModels {
        SubtitleViewModel.createFactory(subtitleViewModelFactory, playerParams.subtitles)
    }

    lateinit var playerParams: PlayerParams
    /** Minutes of this video saved in Room and not yet uploaded. */
    var savedMinutes = 0
    /**
     * While null, refreshSerialKeys puts only playerParams.serialKey on the watermark.
     */
    var studentInfo: StudentInfo? = null
    var playerView: VideoPlayerView? = null

    /** Minutes played since the last save. */
    private val sessionMinutes = Ref.IntRef()
    /**
     * The double-tap seek step in seconds; invokeBindSeekSeconds can change it.
     */
    private var seekSeconds = 10
    private lateinit var balanceText: TextView
    private lateinit var watermark: TextView
    private lateinit var tapAreas: List<View>
    private lateinit var ytOverlay: FrameLayout
    private lateinit var circleClipTapView: CircleClipTapView
    private lateinit var secondsView: SecondsView
    /**
     * Runs on the main looper, so the tick can touch views and the player directly.
     */
    private val balanceTimer = Handler(Looper.getMainLooper())
    private val balanceTick = object : Runnable {
        override fun run() {
            // A minute counts when the player is set to play at the moment of the tick, whatever
            // it did earlier in that minute.
            if (player?.playWhenReady == true) sessionMinutes.element++
            setBalanceTextDefault()
            // Example: balanceTime 30, savedMinutes 25 and sessionMinutes 4 leave 1, so another
            // tick is posted; the next playing tick makes it 0 and closes the screen.
            if (remainingMinutes() > 0) balanceTimer.postDelayed(this, MINUTE_MS)
            else onBalanceFinished()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Without the extra that newIntent adds, this cast throws, so start the screen only
        // through newIntent.
        playerParams = intent.getSerializableExtra(EXTRA_PLAYER_PARAMS) as PlayerParams
        playerView = findViewById(R.id.previewPlayerView)
        balanceText = findViewById(R.id.remaining_balance_time)
        watermark = findViewById(R.id.portrait_floating_watermark1)
        ytOverlay = findViewById(R.id.ytOverlay)
        circleClipTapView = CircleClipTapView(this)
        secondsView = SecondsView(this)
        ytOverlay.addView(circleClipTapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Given FrameLayout params because onDoubleClick casts them to FrameLayout.LayoutParams to
        // set the gravity.
        ytOverlay.addView(secondsView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Runs after super.onCreate, when Hilt has set playerFactory; initializePlayer also keeps
        // the player that onPause and the tick read.
        playerView?.player = initializePlayer(playerParams)
        qualityViewModel.registerListener()
        subtitleViewModel.registerListener()
        findViewById<View>(R.id.qualityButton).setOnClickListener { showTrackSelectionDialog(qualityViewModel.qualities.value) }
        findViewById<View>(R.id.subtitleButton).setOnClickListener { showTrackSelectionDialog(subtitleViewModel.subtitleOptions.value) }

        // The tap areas lie over the player and take taps only while its controls are hidden.
        tapAreas = listOf(findViewById(R.id.rev_video), findViewById(R.id.forward_video))
        // Index 0 rewinds and index 1 goes forward.
        tapAreas.forEachIndexed { i, area -> area.setOnClickListener(DoubleClick(SeekTap(forward = i == 1))) }
        playerView?.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            tapAreas.forEach { it.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        })

        // Each collect returns only when its flow ends, so the three reads run in turn, and a flow
        // that never ends holds back those after it. A null flow skips its step, and the whole run
        // is cancelled with the screen.
        lifecycleScope.launch {
            getVideoDetailsByUrlFromDatabaseUseCase.loadFlow(VideoModelParameters().apply { url = playerParams.url })
                ?.onStart { VideoInfoLoadingEmitter()(this) }?.collect(ResourceUiCollector(this@MainActivity))
            videoInfoFlow()?.onStart { PositionLoadingEmitter()(this) }?.collect(PositionUiCollector(this@MainActivity))
            getLoggedInUserFromDatabaseUseCase.loadFlow(null)
                ?.onStart { DetailsLoadingEmitter()(this) }?.collect(DetailsUiCollector(this@MainActivity))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing first fixes the position saveProgress reads and leaves playWhenReady false, so
        // later ticks count nothing.
        player?.pause()
        saveProgress()
    }

    override fun onDestroy() {
        // Stops a pending tick from updating the text or calling finish on a destroyed screen.
        balanceTimer.removeCallbacks(balanceTick)
        super.onDestroy()
    }

    /**
     * The minutes saved for playerParams.videoId. A video with none comes as Success(null), which
     * the collectors read as 0.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun videoInfoFlow() =
        getVideoInfoUseCase.loadFlow(VideoModelParameters().apply { videoId = playerParams.videoId })
            as Flow<Resource<VideoModelParameters>>?

    /**
     * Saves the playback position by url, then the minutes watched (PositionSaveCollector adds this
     * session's to those saved). Not tied to this screen, so a save begun as it closes still ends.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun saveProgress() {
        // Built now, on the main thread, so it holds the position at the pause; with no player it
        // is null.
        val position = VideoModelParameters().apply {
            url = playerParams.url
            videoPositionInMillis = player?.currentPosition
        }
        // The two saves run in order: the second collect starts only after the position flow ends.
        GlobalScope.launch(Dispatchers.Main) {
            trackVideoTimerLocallyUseCase.loadFlow(position)?.collect(ResourceStateLogger())
            // sessionMinutes goes in as its IntRef, so the collector reads the count as it stands
            // when the saved minutes arrive, not as it was at launch.
            videoInfoFlow()?.onStart { SaveLoadingEmitter()(this) }
                ?.collect(PositionSaveCollector(this@MainActivity, sessionMinutes))
        }
    }

    /** Saves [videoModel]'s minutes for its video, which now hold this session's as well. */
    @OptIn(DelicateCoroutinesApi::class)
    fun saveVideoModel(videoModel: VideoModelParameters) {
        // Example: savedMinutes 12 with 3 minutes played gives a model of 15; savedMinutes becomes
        // 15 and sessionMinutes 0, so remainingMinutes stays the same.
        savedMinutes = videoModel.videoPositionInMins ?: 0
        // Without this reset, those 3 minutes would be subtracted twice, once inside savedMinutes
        // and once here.
        sessionMinutes.element = 0
        GlobalScope.launch(Dispatchers.Main) {
            addOrUpdateVideoInfoUseCase.loadFlow(videoModel)?.onStart { LoadingEmitter()(this) }?.collect(ResourceStateLogger())
        }
    }

    /**
     * Example: balanceTime 60, savedMinutes 15 and sessionMinutes 5 give 40.
     */
    private fun remainingMinutes() = playerParams.balanceTime - savedMinutes - sessionMinutes.element

    fun setBalanceTextDefault() {
        balanceText.text = "Balance: ${remainingMinutes()} min"
    }

    /** Counts a minute for each minute the player is set to play. */
    fun startBalanceTimer() {
        // Removing first keeps a single pending tick however often this is called, and the first
        // count comes a full minute later.
        balanceTimer.removeCallbacks(balanceTick)
        balanceTimer.postDelayed(balanceTick, MINUTE_MS)
    }

    private fun onBalanceFinished() {
        // finish leads to onPause, which saves the position and the minutes counted so far.
        player?.pause()
        Toast.makeText(this, "video duration is completed", Toast.LENGTH_SHORT).show()
        finish()
    }

    /** The watermark shows the student's serial key and the one the lecture came with. */
    fun refreshSerialKeys() {
        // Nulls are dropped and equal keys shown once: keys A and A give one line, A and null give
        // A, and two nulls leave the watermark empty.
        watermark.text = listOfNotNull(studentInfo?.serialKey, playerParams.serialKey).distinct().joinToString("\n")
    }

    private inner class SeekTap(private val forward: Boolean) : DoubleClickListener {
        /**
         * Showing the controls also hides the tap areas through the visibility listener.
         */
        override fun onSingleClick(view: View) {
            playerView?.showController()
        }

        override fun onDoubleClick(view: View) {
            // seekSeconds times 1000L gives the milliseconds the repository takes; the default 10
            // gives 10,000.
            if (forward) playerRepository.seekForward(seekSeconds * 1000L)
            else playerRepository.seekBackward(seekSeconds * 1000L)
            (secondsView.layoutParams as FrameLayout.LayoutParams).gravity =
                Gravity.CENTER_VERTICAL or if (forward) Gravity.END else Gravity.START
            secondsView.isForward = forward
            // Shows the step just used, replacing any value set through invokeApplyOverlaySeconds.
            secondsView.seconds = seekSeconds
            secondsView.start()
            ytOverlay.visibility = View.VISIBLE
            // When the animation ends, the counter stops and the overlay hides until the next
            // double-tap.
            circleClipTapView.startAnimation(forward) {
                secondsView.stop()
                ytOverlay.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Kept private, so callers build the intent with newIntent and onCreate finds the extra.
         */
        private const val EXTRA_PLAYER_PARAMS = "player_params"
        private const val MINUTE_MS = 60_000L

        fun newIntent(context: Context, playerParams: PlayerParams): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_PLAYER_PARAMS, playerParams)

        // The double-tap overlay's settings, as ActivityObserver hands them on.
        @JvmStatic
        fun invokeApplyOverlayAnimationDuration(activity: MainActivity, value: Long) {
            // These setters read lateinit views, so they throw if called before onCreate has
            // created them.
            activity.circleClipTapView.animationDuration = value
        }

        @JvmStatic
        fun invokeApplyOverlayArcSize(activity: MainActivity, value: Float) {
            activity.circleClipTapView.arcSize = value
        }

        @JvmStatic
        fun invokeApplyOverlaySecondsSize(activity: MainActivity, value: Float) {
            activity.secondsView.textSize = value
        }

        @JvmStatic
        fun invokeBindSeekSeconds(activity: MainActivity, value: Int) {
            // Takes effect at the next double-tap.
            activity.seekSeconds = value
        }

        @JvmStatic
        fun invokeApplyOverlayCircleColor(activity: MainActivity, value: Int) {
            activity.circleClipTapView.circleColor = value
        }

        @JvmStatic
        fun invokeApplyOverlaySeconds(activity: MainActivity, value: Int) {
            activity.secondsView.seconds = value
        }

        @JvmStatic
        fun invokeApplyOverlayIcon(activity: MainActivity, value: Int) {
            activity.secondsView.icon = value
        }

        @JvmStatic
        fun invokeApplyOverlayCycleDuration(activity: MainActivity, value: Long) {
            activity.secondsView.cycleDuration = value
        }
    }
}
