package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource

/**
 * Used by onStart in MarkReadCoroutine, so Loading comes before the update result.
 */
suspend fun FlowCollector<Resource<Boolean>>.OnStartFlow() {
    //* set loading state to true
    emit(Resource.Loading)

}
