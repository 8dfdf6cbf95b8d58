package com.garvoRa.videoPlayer.v2

/** Runnable fired on Empty — hides the loader. */
internal class EmptyHideRunnable(private val activity: MainActivity) : Runnable {
    /**
     * As in the error case, a null playerView makes this a no-op.
     */
    override fun run() {
        activity.playerView?.hideProgressBar()
    }
}
