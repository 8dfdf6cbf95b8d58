/*
 * Ties a HomeLifecycleObserver to the owner's lifecycle for as long as the disposable effect
 * lives. invoke registers the observer and returns a LifecycleObserverHandle whose dispose removes
 * it. The companion's handler reloads home data on ON_START while the view model's isEnabled flag
 * is set.
 */
package com.garvoRa.features.home.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.HomeLifecycleObserver

class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: HomeViewModel
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = HomeLifecycleObserver(viewModel, 2)
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverHandle(lifecycleOwner, observer)
    }

    companion object {
        @JvmStatic
        fun onLifecycleEvent(model: HomeViewModel, owner: LifecycleOwner, event: Lifecycle.Event) {
            handleStartEvent(model, owner, event)
        }

        private fun handleStartEvent(
            model: HomeViewModel,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // isEnabled is cleared before loading, so later ON_START events load nothing until the
            // flag is set again.
            if (event == Lifecycle.Event.ON_START && model.isEnabled) {
                model.isEnabled = false
                model.loadSocialDetails()
                model.loadInitialData()
            }
        }
    }
}
