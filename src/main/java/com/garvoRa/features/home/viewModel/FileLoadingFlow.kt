/*
 * Emits one Resource.Loading value to a downloaded-file collector and does nothing else.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DownloadedFile
import unnamed.Resource

class FileLoadingFlow  {

    suspend fun invoke(collector: FlowCollector<Resource<DownloadedFile>>) {
        collector.emit(Resource.Loading)
    }
}
