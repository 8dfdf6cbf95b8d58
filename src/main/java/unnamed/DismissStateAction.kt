/*
 * Action that passes false for the given state to setLoadingShown each time it is invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState

class DismissStateAction(
        private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setLoadingShown(state, false)
    }
}
