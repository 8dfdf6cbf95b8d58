package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ContactLinks
import unnamed.Logger
import unnamed.Resource
import unnamed.StudentReportsModel

class HomeViewModel {

    private suspend fun loadingEmitter(it: FlowCollector<Resource<ContactLinks>>) {
        it.emit(Resource.Loading)
    }

    /**
     * Only a Success value changes courseDetailsState. Loading, Empty and Error are only logged,
     * so the last successful reports stay in place.
     */
    class StateCollector(private val viewModel: HomeViewModel) : FlowCollector<Resource<StudentReportsModel>> {

        override suspend fun emit(value: Resource<StudentReportsModel>) {

            when (value) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                }
                is Resource.Empty -> {
                    Logger.e("Empty")
                }

                is Resource.Error -> {
                    Logger.e("Error + ${value.message}")
                }

                is Resource.Success -> {
                    val state = viewModel.courseDetailsState
                    state.value = value.data

                    Logger.e("Success + ${value.data}")
                }
            }

        }

    }

}
