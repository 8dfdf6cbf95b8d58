package com.garvoRa.features.studentReports.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garvoRa.features.home.viewModel.HomeViewModel
import kotlin.jvm.internal.Ref
import unnamed.StudentReportsModel

/**
 * Lambda function that provides a DisposableEffect for lifecycle
 *
 * This class implements a function that creates an effect to refresh data
 * on each START lifecycle event, and cleans up when the composable leaves composition.
 *
 * @param owner The LifecycleOwner to observe for lifecycle events
 * @param reports Reference to StudentReportsModel that is updated on refresh
 * @param homeViewModel ViewModel for refreshing student reports
 */
class ReportsLifecycleEffect(
    private val owner: LifecycleOwner,
    private val reports: Ref.ObjectRef<StudentReportsModel>,
    private val homeViewModel: HomeViewModel,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Creates and configures the lifecycle observer
     *
     * Sets up an observer that reloads the course details each time
     * the owner's lifecycle reaches the START event.
     *
     * @param scope DisposableEffectScope that provides clean-up capabilities
     * @return DisposableEffectResult that will remove the observer when disposed
     */
    override fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // Create observer that refreshes data when screen starts
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_START) {

                // Only ON_START refreshes, and it does so on every start, not just the first. If
                // the owner is already started, addObserver delivers ON_START right away, so the
                // data also loads as soon as the effect is created. All other events are ignored.
                reports.element = homeViewModel.getCourseDetails()

            }
        }

        // Add observer to lifecycle
        owner.lifecycle.addObserver(observer)

        // Return disposable result that will clean up observer
        return LifecycleObserverDisposable(owner, observer)
    }
}
