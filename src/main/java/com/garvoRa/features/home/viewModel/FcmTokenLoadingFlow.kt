/*
 * Emits one Loading value into a collector of FCM token results, marking the request as started.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.FcmTokenResult
import unnamed.Resource

suspend fun FlowCollector<Resource<FcmTokenResult>>.FcmTokenLoadingFlow() {
    //* set loading state to true
    emit(Resource.Loading)
}
