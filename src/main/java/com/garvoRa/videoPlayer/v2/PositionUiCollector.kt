package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.VideoModelParameters

/** Caches the saved video position and starts the balance timer on success. */
internal class PositionUiCollector(private val activity: MainActivity) : FlowCollector<Resource<VideoModelParameters>> {
    /**
     * Only Success touches the activity; on Error or Empty, savedMinutes and the balance timer stay
     * unchanged.
     */
    override suspend fun emit(value: Resource<VideoModelParameters>) {
        when (value) {
            is Resource.Loading -> Unit
            is Resource.Success -> activity.runOnUiThread(PositionUpdateRunnable(activity, value))
            is Resource.Error -> Unit
            is Resource.Empty -> Unit
        }
    }
}
