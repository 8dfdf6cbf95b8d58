package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource

/**
 * Emits a loading state first on a boolean resource flow.
 */
internal class LoadingEmitter {
    /**
     * Emits only Loading, so collectors see that state before any result.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<Boolean>>) {
        collector.emit(Resource.Loading)
    }
}
