/*
 * Emits a single Resource.Loading value into a Boolean resource collector, then returns.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Resource

class BooleanLoadingFlow {
    suspend fun invoke(collector: FlowCollector<Resource<Boolean>>) {
        collector.emit(Resource.Loading)
    }
}
