/*
 * Sends one Resource.Loading value to a StreamListResponse collector and then returns without
 * emitting more.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.StreamListResponse

class LoadingStateFlow {
    suspend fun invoke(collector: FlowCollector<Resource<StreamListResponse>>) {
        collector.emit(Resource.Loading)
    }
}
