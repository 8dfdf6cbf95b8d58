package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource
import unnamed.Response2

/**
 * Sends one Resource.Loading; the receiver type limits it to Response2 flows.
 */
suspend fun FlowCollector<Resource<Response2>>.StatusFlow() {
    //* set loading state to true
    emit(Resource.Loading)
}
