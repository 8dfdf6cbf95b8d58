/*
 * Collects a flow of Resource values that wrap a Boolean and logs each state by name, adding the
 * message for errors.
 */
package com.garvoRa.service

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.Resource

object FlowStateLogger : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value) {
            is Resource.Loading -> Logger.e("Loading")
            is Resource.Success -> Logger.e("Success")
            is Resource.Error -> Logger.e("Error + " + value.message)
            is Resource.Empty -> Logger.e("Empty")
        }
    }
}
