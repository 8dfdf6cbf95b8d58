/*
 * Drives serial-key submission state from a BasicResponse flow. Loading turns the loading flag on.
 * Success, Error and Empty turn it off and publish a message. Only a Success whose response is not
 * failure sets the OTP close state and refetches the logged-in user.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.BasicResponse
import unnamed.Logger
import unnamed.Resource

class MessageCollector(val homeViewModel: HomeViewModel): FlowCollector<Resource<BasicResponse>> {
    override suspend fun emit(value: Resource<BasicResponse>) {
        when (value) {
            is Resource.Loading -> {
                Logger.e("Loading")
                homeViewModel.setLoading(true)
            }
            is Resource.Success -> {
                Logger.e("Success + ${value.data}")
                homeViewModel.setLoading(false)
                homeViewModel.messageLiveData.value = value?.data?.message
                // Null data or a null response also passes this check, because only the exact
                // string failure counts as failure.
                if (value?.data?.response != "failure") {
                    homeViewModel.setSerialKeyValue("")
                    homeViewModel.setCloseScreen(HomeViewModel.CloseScreen.OTP)
                    homeViewModel.callFetchLoggedInUser()
                }
            }
            is Resource.Error -> {
                Logger.e("Error + ${value.error}")
                homeViewModel.messageLiveData.value =value.error.message
                homeViewModel.setLoading(false)
                // Error and Empty both clear the serial key value, but neither sets a close state.
                homeViewModel.setSerialKeyValue("")
            }
            is Resource.Empty -> {
                Logger.e("Empty")
                homeViewModel.messageLiveData.value = "Fail to add Serial Key."
                homeViewModel.setLoading(false)
                homeViewModel.setSerialKeyValue("")
            }
            else -> {}
        }
    }

}
