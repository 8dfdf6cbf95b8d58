package com.garvoRa.videoPlayer.v2

import android.util.Log
import unnamed.Resource
import unnamed.VideoModelParameters

/** Runnable fired on Success — hides the loader. */
internal class SuccessPlaybackRunnable(
    private val resource: Resource<VideoModelParameters>,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        Log.e("Success ==>> ", "Success ==>> ")
        // The cast fails unless resource is Success; ResourceUiCollector builds this only from
        // Success.
        val video = (resource as Resource.Success<VideoModelParameters>?)?.data
        // A saved position is sought; with or without one, the loader gets hidden.
        video?.videoPositionInMillis?.let {
            activity.player?.seekTo(it.toLong())
            activity.playerView?.hideProgressBar()
        } ?: activity.playerView?.hideProgressBar()
    }
}
