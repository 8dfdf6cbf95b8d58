/*
 * Publishes stream-list results to the view model's streamingLiveData on success and only logs the
 * other states.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.Resource
import unnamed.StreamListResponse

class StreamingDetailsCollector(val homeViewModel: HomeViewModel): FlowCollector<Resource<StreamListResponse>> {

    override suspend fun emit(value: Resource<StreamListResponse>) {
        when(value)
        {
            is Resource.Loading -> Logger.e("Loading")
            is Resource.Success -> {
                Logger.e("Success")
                // A Success with null data leaves streamingLiveData holding its previous value, so
                // observers get no update.
                value?.data?.let {
                    homeViewModel.streamingLiveData.value =it
                }
            }
            is Resource.Error -> Logger.e("Error + ${value.error}")
            is Resource.Empty -> Logger.e("Empty")
            else -> {}
        }
    }

}
