/*
 * Reacts to Boolean resource results by logging each state and, on success only, clearing the view
 * model's notifications by setting an empty list.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.Resource

class ClearListCollector (val model: HomeViewModel) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value) {
            is Resource.Loading -> Logger.e("Loading")
            is Resource.Success -> {
                Logger.e("Success")
                // The Boolean payload is never checked, so any Success clears the list, even
                // false.
                model.callSetNotifications(arrayListOf())

            }

            is Resource.Error -> Logger.e("Error + ${value.error}")
            is Resource.Empty -> Logger.e("Empty")
            else -> {}
        }
    }
}
