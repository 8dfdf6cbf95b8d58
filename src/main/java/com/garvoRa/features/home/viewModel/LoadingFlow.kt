/*
 * Emits a single Resource.Loading into a BasicResponse collector; no other value is sent.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.BasicResponse
import unnamed.Resource

class LoadingFlow  {
    suspend fun invoke(collector: FlowCollector<Resource<BasicResponse>>) {
        collector.emit(Resource.Loading)
    }
}
