/*
 * Starts PlayerActivity through PlayerActivity.newIntent, checks the media item its player was
 * given, then checks that the play/pause control pauses it. The paths need not exist, since only
 * the item's URI, the subtitle labels and playWhenReady are read.
 */
package com.garvoRa.videoPlayer.view

import com.garvoRa.videoPlayer.R
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.argument.VideoSubtitle
import com.garvoRa.videoPlayer.widget.PlayPauseControlButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The plain player started with a URL and subtitles, as the player test screen starts it. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @Test
    fun playsTheUrlWithItsSubtitlesAndThePlayButtonPausesIt() {
        val params = PlayerParams(url = "/missing/lecture.mp4", subtitles = listOf(
            VideoSubtitle("English", "/missing/en.vtt"), VideoSubtitle("Hindi", "/missing/hi.vtt"),
        ))
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivity.newIntent(app, params)).setup().get()
        // The player is fetched once before the click and read again after it, so the click must
        // act on this same instance.
        val player = activity.playerRepository.getPlayer()
        val media = player.currentMediaItem!!.localConfiguration!!
        assertEquals("/missing/lecture.mp4", media.uri.toString())
        // The given titles must appear as subtitle labels in the same order.
        assertEquals(listOf("English", "Hindi"), media.subtitleConfigurations.map { it.label })

        // The button's clicks go to its icon.
        activity.findViewById<PlayPauseControlButton>(R.id.playPauseButton).getChildAt(0).performClick()
        assertFalse(player.playWhenReady)
    }
}
