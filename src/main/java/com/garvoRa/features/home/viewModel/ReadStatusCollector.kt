/*
 * A single shared collector for read-status update results that only logs each Resource state.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.Resource

object ReadStatusCollector : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value) {
            is Resource.Loading -> Logger.e("Loading")
            is Resource.Success -> {
                // A Success is logged without its Boolean payload, so a false result looks the
                // same as true.
                Logger.e("Success")
            }

            is Resource.Error -> Logger.e("Error + ${value.message}")
            is Resource.Empty -> Logger.e("Empty")
        }
    }
}
