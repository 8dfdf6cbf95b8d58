/*
 * Turns video-information results into UI work: each state except Loading posts a runnable to the
 * activity's UI thread, where Success first seeks to any saved position; Loading is only logged.
 */
package com.garvoRa.videoPlayer.v2

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.VideoModelParameters

/**
 * Fans the resource out to a tiny Runnable on the main thread:
 *   Success, Error and Empty → hide loader.
 */
internal class ResourceUiCollector(private val activity: MainActivity) : FlowCollector<Resource<VideoModelParameters>> {
    override suspend fun emit(value: Resource<VideoModelParameters>) {
        when (value) {
            is Resource.Loading -> Log.e("Loading ==>> ", "Loading ==>> ")
            is Resource.Success -> activity.runOnUiThread(SuccessPlaybackRunnable(value, activity))
            is Resource.Error -> {
                Log.e("Error ==>> ", "Error ==>> ")
                // Error and Empty differ only in their log tag, and both just hide the loader.
                activity.runOnUiThread(ErrorHideRunnable(activity))
            }
            is Resource.Empty -> {
                Log.e("Empty ==>> ", "Empty ==>> ")
                activity.runOnUiThread(EmptyHideRunnable(activity))
            }
        }
    }
}
