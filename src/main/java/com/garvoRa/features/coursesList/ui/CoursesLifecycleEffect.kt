/*
 * Builds a Compose disposable effect that watches a lifecycle owner and, on each start event,
 * tells the view model to clear files and re-apply its current course screen. Invoking it
 * registers an observer and returns a disposable that removes that same observer when the effect
 * leaves composition.
 */
package com.garvoRa.features.coursesList.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garvoRa.features.home.viewModel.HomeViewModel

internal class CoursesLifecycleEffect(
    private val owner: LifecycleOwner,
    private val model: HomeViewModel,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { source, event ->
            onLifecycleEvent(model, source, event)
        }
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer)
    }

    companion object {
        /**
         * Entry point that receives every lifecycle event, though only ON_START leads to any work.
         */
        fun onLifecycleEvent(model: HomeViewModel, owner: LifecycleOwner, event: Lifecycle.Event) {
            handleLifecycleStart(model, owner, event)
        }

        private fun handleLifecycleStart(
            model: HomeViewModel,
            owner: LifecycleOwner,
            event: Lifecycle.Event,
        ) {
            if (event == Lifecycle.Event.ON_START) {
                model.requestClearFiles()
                model.getCourseScreen()
                // Sets the screen to the value the view model already reports.
                model.setCourseScreen(
                    model.getCourseScreen()
                )
            }
        }
    }
}
