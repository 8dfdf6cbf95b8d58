package com.garvoRa.videoPlayer.v2

import unnamed.Resource
import unnamed.VideoModelParameters

/** Runnable fired on Success — caches the saved video position and starts the balance timer. */
internal class PositionUpdateRunnable(
    private val activity: MainActivity,
    private val resource: Resource<VideoModelParameters>
) : Runnable {
    override fun run() {
        // Stores minutes, not millis; falls back to 0 when data or position is null.
        activity.savedMinutes = (resource as Resource.Success<VideoModelParameters>?)
            ?.data?.videoPositionInMins ?: 0
        // Balance text is reset before the timer starts.
        activity.setBalanceTextDefault()
        activity.startBalanceTimer()
    }
}
