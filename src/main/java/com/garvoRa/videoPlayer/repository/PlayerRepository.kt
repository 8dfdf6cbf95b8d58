/*
 * Owns one ExoPlayer wired to the shared track selector and wraps its controls for callers.
 * createPlayer must run first, since every other call goes through getPlayer, which throws
 * IllegalArgumentException while no player exists. Seeks move by a caller-given step clamped to
 * the media bounds. releasePlayer clears the track selector cache before emptying and releasing
 * the player.
 */
package com.garvoRa.videoPlayer.repository

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.garvoRa.videoPlayer.datasource.TrackSelectorDataSource
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.LivePlaybackPosition

@Singleton
class PlayerRepository @Inject constructor(
    private val trackSelectorDataSource: TrackSelectorDataSource,
) {
    private var player : ExoPlayer? = null

    companion object{
        /**
         * Both the player's built-in seek-forward and seek-back steps use this value.
         */
        private const val SEEK_INCREMENT_MS = 10000L
    }

    fun createPlayer(context: Context):ExoPlayer{
        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelectorDataSource.trackSelector)
            .setSeekForwardIncrementMs(SEEK_INCREMENT_MS)
            .setSeekBackIncrementMs(SEEK_INCREMENT_MS)
            .build()
        return getPlayer()
    }

    fun getPlayer(): ExoPlayer = requireNotNull(player)

    // Player control functions
    fun isPlayWhenReady() = getPlayer().playWhenReady
    /**
     * Muted means volume exactly 0f; toggleMute switches between 0f and full volume 1f.
     */
    fun isMuted() = getPlayer().volume == 0f
    fun isLive() = getPlayer().isCurrentMediaItemLive

    /**
     * Live items report position through LivePlaybackPosition instead of currentPosition.
     */
    fun getPlaybackPosition() = when {
        isLive() -> LivePlaybackPosition.position(getPlayer())
        else -> getPlayer().currentPosition
    }

    fun getDuration() = getPlayer().duration

    fun togglePlayPause() {
        getPlayer().playWhenReady = !isPlayWhenReady()
    }

    fun play() {
        getPlayer().playWhenReady = true
    }

    fun pause() {
        getPlayer().playWhenReady = false
    }

    fun seekForward(seekDuration: Long) {
        getPlayer().run {
            // Capped at duration, so at 55000 ms of 60000 a 10000 ms step seeks to 60000. An unknown
            // duration caps nothing.
            val newPosition = (currentPosition + seekDuration)
                .let { if (duration == C.TIME_UNSET) it else it.coerceAtMost(duration) }
            seekTo(currentMediaItemIndex, newPosition)
        }
    }

    fun seekBackward(seekDuration: Long) {
        getPlayer().run {
            // Clamped at zero, so at 4000 ms a 10000 ms step seeks to 0.
            val newPosition = (currentPosition - seekDuration)
                .coerceAtLeast(0L)
            seekTo(currentMediaItemIndex, newPosition)
        }
    }

    fun seekToStart() {
        getPlayer().seekToDefaultPosition()
    }

    fun toggleMute() {
        getPlayer().volume = if (isMuted()) 1f else 0f
    }

    /**
     * prepare follows setMediaItem so the new item starts loading; playback begins only if
     * playWhenReady is already true.
     */
    fun loadMediaItem(mediaItem: MediaItem) {
        getPlayer().run{
            setMediaItem(mediaItem)
            prepare()
        }
    }

    fun prepareAndPlay(){
        getPlayer().run {
            prepare()
            // Inside run this resolves to the player's own play, not the repository method.
            play()
        }
    }

    fun releasePlayer() {
        trackSelectorDataSource.clearCache()
        getPlayer().run {
            clearMediaItems()
            release()
        }
    }

    /**
     * A null listener is ignored rather than passed to the player.
     */
    fun addListener(playerEventListener: Player.Listener?) {
        playerEventListener?.let {
            getPlayer().addListener(playerEventListener)
        }
    }

    fun removeListener(playerEventListener: Player.Listener?) {
        playerEventListener?.let {
            getPlayer().removeListener(playerEventListener)
        }
    }

}
