/*
 * Builds a player session from PlayerParams in onCreate, puts its player in exoPlayerView and
 * drives every control through PlayerRepository. A Player.Listener calls showState after each
 * batch of player events. showState redraws play/pause, the loader, replay and mute from the
 * player's current state. onStop pauses, and onDestroy removes the listener and releases the
 * session.
 */
package com.garvoRa.videoPlayer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.repository.PlayerRepository
import com.garvoRa.videoPlayer.util.CustomPlaybackState
import com.garvoRa.videoPlayer.viewmodel.QualityViewModel
import com.garvoRa.videoPlayer.widget.PlayPauseControlButton
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.PlayerSession
import unnamed.PlayerFactory
import unnamed.SubtitleViewModel
import unnamed.SubtitleViewModelFactory

/**
 * The plain player: PlayerParams' url with its subtitles, with play/pause, mute, replay at the end
 * and the quality and subtitle menus.
 */
@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {
    /**
     * Hilt sets these fields in super.onCreate, before any use below.
     */
    @Inject
    lateinit var playerFactory: PlayerFactory
    @Inject
    lateinit var playerRepository: PlayerRepository
    @Inject
    lateinit var subtitleViewModelFactory: SubtitleViewModelFactory

    private val qualityViewModel: QualityViewModel by viewModels()
    /**
     * The factory reads playerParams.subtitles when the view model is first made, which here is
     * after onCreate sets playerParams.
     */
    private val subtitleViewModel: SubtitleViewModel by viewModels {
        SubtitleViewModel.createFactory(subtitleViewModelFactory, playerParams.subtitles)
    }
    private lateinit var playerParams: PlayerParams
    private lateinit var playerSession: PlayerSession
    private lateinit var playPauseButton: PlayPauseControlButton
    private lateinit var muteButton: ImageView
    private lateinit var replayButton: View
    private lateinit var progressBar: View
    private val playerListener = object : Player.Listener {
        // onEvents comes once per batch of changes, so several changes at once cause a single
        // redraw.
        override fun onEvents(player: Player, events: Player.Events) = showState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        playerParams = intent.getSerializableExtra(EXTRA_PLAYER_PARAMS) as PlayerParams
        playPauseButton = findViewById(R.id.playPauseButton)
        muteButton = findViewById(R.id.muteButton)
        replayButton = findViewById(R.id.replayButton)
        progressBar = findViewById(R.id.progressBar)

        playerSession = playerFactory.create(playerParams)
        // The session keeps this player, and onDestroy releases it through the session.
        findViewById<PlayerView>(R.id.exoPlayerView).player = playerSession.create()
        // Removed again in onDestroy, before the session is released.
        playerRepository.addListener(playerListener)
        qualityViewModel.registerListener()
        subtitleViewModel.registerListener()

        playPauseButton.setOnClickListener { playerRepository.togglePlayPause() }
        muteButton.setOnClickListener {
            playerRepository.toggleMute()
            // Called directly so the mute icon changes at once, without waiting for a player
            // event.
            showState()
        }
        replayButton.setOnClickListener {
            // The button shows only at STATE_ENDED; seeking to the start and then playing replays
            // from the beginning.
            playerRepository.seekToStart()
            playerRepository.play()
        }
        findViewById<View>(R.id.qualityButton).setOnClickListener { showTrackSelectionDialog(qualityViewModel.qualities.value) }
        findViewById<View>(R.id.subtitleButton).setOnClickListener { showTrackSelectionDialog(subtitleViewModel.subtitleOptions.value) }
        // Draws the controls once, before any player event arrives.
        showState()
    }

    /**
     * The order of the checks matters: an error shows ERROR whatever the state, and an ended
     * player shows ENDED even with playWhenReady true. For example, STATE_ENDED with playWhenReady
     * true and no error gives ENDED, hides the loader and shows replay.
     */
    private fun showState() {
        val state = playerRepository.getPlayer().playbackState
        playPauseButton.setState(when {
            playerRepository.getPlayer().playerError != null -> CustomPlaybackState.ERROR
            state == Player.STATE_ENDED -> CustomPlaybackState.ENDED
            state == Player.STATE_BUFFERING -> CustomPlaybackState.LOADING
            playerRepository.isPlayWhenReady() -> CustomPlaybackState.PLAYING
            else -> CustomPlaybackState.PAUSED
        })
        // The loader and the replay button follow the raw playback state, even while the button
        // shows ERROR.
        progressBar.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        replayButton.visibility = if (state == Player.STATE_ENDED) View.VISIBLE else View.GONE
        muteButton.setImageResource(if (playerRepository.isMuted()) R.drawable.ic_exo_mute else R.drawable.ic_exo_unmute)
    }

    override fun onStop() {
        super.onStop()
        // Only pauses, and nothing in this class resumes on return; the user restarts playback
        // with the play button.
        playerRepository.pause()
    }

    override fun onDestroy() {
        // The listener goes first, so showState is not run against a released player.
        playerRepository.removeListener(playerListener)
        playerSession.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Kept private, so callers use newIntent; onCreate's cast throws without this extra.
         */
        private const val EXTRA_PLAYER_PARAMS = "player_params"

        fun newIntent(context: Context, playerParams: PlayerParams): Intent =
            Intent(context, PlayerActivity::class.java).putExtra(EXTRA_PLAYER_PARAMS, playerParams)
    }
}
