package com.garvoRa.features.studentReports.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Class that implements Disposable interface for lifecycle effect cleanup
 *
 * This class represents a resource that can be disposed (cleaned up) when a
 * Composable leaves composition. It's used to remove the lifecycle observer.
 *
 * @param owner The LifecycleOwner that the observer was added to
 * @param observer The LifecycleEventObserver to remove from the owner
 */
class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    /**
     * Removes the lifecycle observer from the owner
     */
    override fun dispose() {
        // This must be the same owner and observer instance that were registered. Otherwise the
        // observer stays attached and keeps receiving events after leaving composition.
        owner.lifecycle.removeObserver(observer)
    }
}
