package com.garvoRa.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes this LiveData from a composable: one observer for as long as the call stays composed,
 * not one more at each recomposition, removed when the call leaves the composition. Each value
 * goes to the latest [onChanged].
 */
@Composable
fun <T> LiveData<T>.observeWhileComposed(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    val latest by rememberUpdatedState(onChanged)
    DisposableEffect(this, owner) {
        val observer = Observer<T> { latest(it) }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
}
