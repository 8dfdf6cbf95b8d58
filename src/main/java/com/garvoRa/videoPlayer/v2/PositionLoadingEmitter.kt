package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.VideoModelParameters

/** Position flow emits a loading state first. */
internal class PositionLoadingEmitter {
    /**
     * Emits only Loading, which PositionUiCollector ignores.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<VideoModelParameters>>) {
        collector.emit(Resource.Loading)
    }
}
