/*
 * Logs the name of each resource state at error level through Logger, for any payload type.
 */
package com.garvoRa.videoPlayer.v2

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.Resource

/** Logs each resource state it receives. */
internal class ResourceStateLogger : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // The four states are all covered, and payload contents are never logged.
        when (value) {
            is Resource.Loading -> Logger.e("Resource.Loading")
            is Resource.Success -> Logger.e("Resource.Success")
            is Resource.Error -> Logger.e("Resource.Error")
            is Resource.Empty -> Logger.e("Resource.Empty")
        }
    }
}
