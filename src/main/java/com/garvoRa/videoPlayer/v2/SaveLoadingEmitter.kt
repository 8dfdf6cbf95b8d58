package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.VideoModelParameters

/** The flow the save chain uses to emit a Loading state first. */
internal class SaveLoadingEmitter {
    /**
     * PositionSaveCollector ignores Loading, so saving waits for the real result.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<VideoModelParameters>>) {
        collector.emit(Resource.Loading)
    }
}
