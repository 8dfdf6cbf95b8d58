/*
 * Emits one Loading value into a collector of notification list results.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.NotificationInfo
import unnamed.Resource

suspend fun FlowCollector<Resource<out ArrayList<NotificationInfo>>>.ListFlow() {
    // set loading state to true
    emit(Resource.Loading)
}
