/*
 * Receives doubt-fetch results from a flow and logs each state. Only a success passes its doubts
 * list on to the given model, through updateDoubts.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.Resource
import unnamed.Response2

class DoubtsCollector(val model: HomeViewModel) : FlowCollector<Resource<Response2>> {
    override suspend fun emit(value: Resource<Response2>) {
        // Loading, Error and Empty are only logged, and any other Resource subtype falls to the
        // empty else branch and is ignored.
        when (value) {
            is Resource.Loading ->
                Logger.e("Loading")

            is Resource.Success -> {
                val data = value.data
                Logger.e("fetch doubts ==>> + ${data?.status}")
                // Only a non-null doubts list reaches the model; a Success without doubts leaves
                // the doubts unchanged.
                value.data?.doubts?.let { model.updateDoubts(it) }
            }

            is Resource.Error ->
                Logger.e("Error + ${value.message}")

            is Resource.Empty -> Logger.e("Empty")
            else -> {}
        }
    }
}
