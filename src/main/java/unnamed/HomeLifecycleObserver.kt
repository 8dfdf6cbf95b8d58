package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garvoRa.features.home.ui.LifecycleObserverEffect
import com.garvoRa.features.home.viewModel.HomeViewModel

/**
 * The home screen's lifecycle observer (HomeViewModel.callApi registers it): its events go to
 * LifecycleObserverEffect.onLifecycleEvent, which loads the home data on the first ON_START.
 */
class HomeLifecycleObserver(private val viewModel: HomeViewModel, kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        LifecycleObserverEffect.onLifecycleEvent(viewModel, source, event)
    }
}
