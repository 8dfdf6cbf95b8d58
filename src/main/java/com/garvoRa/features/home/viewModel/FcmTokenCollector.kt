/*
 * A single shared collector for FCM token upload results that writes one log line per Resource
 * state, and includes the result's message on success.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.FcmTokenResult
import unnamed.Logger
import unnamed.Resource

object FcmTokenCollector : FlowCollector<Resource<FcmTokenResult>> {
    override suspend fun emit(value: Resource<FcmTokenResult>) {
        // No branch touches model state, so these results never reach the screen.
        when (value) {
            is Resource.Loading ->
                Logger.e("Loading")

            is Resource.Success -> {
                val data = value.data
                Logger.e("fcm upload Success message + ${data?.message}")
            }

            is Resource.Error ->
                Logger.e("Error + ${value.message}")

            is Resource.Empty -> Logger.e("Empty")

            else -> {}
        }
    }
}
