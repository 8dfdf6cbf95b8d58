/*
 * Disposable-effect body that ties a register model to a lifecycle. When the effect starts, it
 * adds an observer to the owner's lifecycle. It returns an ObserverDisposable that removes that
 * same observer when Compose disposes the effect. Each ON_START calls loadSystemInfo and each
 * ON_STOP calls close, and a null model turns both into no-ops.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.garvoRa.features.register.viewModel.RegisterViewModel

import kotlin.jvm.functions.Function1

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val model: RegisterViewModel?
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            handleLifecycleEvent(model, event)
        }
        owner.lifecycle.addObserver(observer)
        return ObserverDisposable(owner, observer)
    }

    companion object {
        private fun handleLifecycleEvent(
            model: RegisterViewModel?,
            event: Lifecycle.Event
        ) {
            // All events other than ON_START and ON_STOP fall through and are ignored.
            if (event == Lifecycle.Event.ON_START) {
                model?.loadSystemInfo()
            } else if (event == Lifecycle.Event.ON_STOP && model != null) {
                model.close()
            }
        }
    }
}
