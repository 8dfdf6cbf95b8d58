package com.garvoRa.videoPlayer.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garvoRa.videoPlayer.R
import com.google.android.exoplayer2.ui.PlayerView

/** The player view with its own loader (progressBar), shown until the saved position is read. */
class VideoPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs) {
    fun hideProgressBar() {
        findViewById<View>(R.id.progressBar).visibility = View.GONE
    }
}
