package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.VideoModelParameters

/** Video information flow emits a loading state first. */
internal class VideoInfoLoadingEmitter {
    /**
     * Emits only Loading, so collectors see that state before any result.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<VideoModelParameters>>) {
        collector.emit(Resource.Loading)
    }
}
