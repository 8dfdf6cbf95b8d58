package com.garvoRa.videoPlayer.v2

/** Runnable fired on Error — hides the loader. */
internal class ErrorHideRunnable(private val activity: MainActivity) : Runnable {
    /**
     * If playerView is null, this does nothing.
     */
    override fun run() {
        activity.playerView?.hideProgressBar()
    }
}
