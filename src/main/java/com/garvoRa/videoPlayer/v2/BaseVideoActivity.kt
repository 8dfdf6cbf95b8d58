/*
 * Sets the window flags in onCreate and gives subclasses one way to build and release their
 * player. initializePlayer gets a PlayerSession from the injected factory, keeps it, and returns
 * the ExoPlayer the session creates. onDestroy releases that player through the session.
 */
package com.garvoRa.videoPlayer.v2

import android.os.Bundle
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.google.android.exoplayer2.ExoPlayer
import javax.inject.Inject
import unnamed.AppChecks
import unnamed.PlayerSession
import unnamed.PlayerFactory

/**
 * The video screens' base: a secure window kept on, and the player built for the screen's
 * PlayerParams, released with the screen.
 */
abstract class BaseVideoActivity : Hilt_BaseVideoActivity() {
    @Inject
    lateinit var playerFactory: PlayerFactory

    private var playerSession: PlayerSession? = null
    var player: ExoPlayer? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppChecks.setSecureFlag(this)
        AppChecks.keepScreenOn(this)
    }

    /**
     * Call after super.onCreate, once Hilt has set playerFactory.
     */
    fun initializePlayer(playerParams: PlayerParams): ExoPlayer {
        val created = playerFactory.create(playerParams)
        playerSession = created
        return created.create().also { player = it }
    }

    /**
     * The release comes before super.onDestroy, and player is cleared so later reads get null.
     */
    override fun onDestroy() {
        playerSession?.release()
        playerSession = null
        player = null
        super.onDestroy()
    }
}
