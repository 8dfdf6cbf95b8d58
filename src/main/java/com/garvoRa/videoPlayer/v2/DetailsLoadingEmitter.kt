package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.StudentInfo

/** Details flow emits a loading state first. */
internal class DetailsLoadingEmitter {
    /**
     * Emits only Loading, which DetailsUiCollector ignores.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<StudentInfo>>) {
        collector.emit(Resource.Loading)
    }
}
