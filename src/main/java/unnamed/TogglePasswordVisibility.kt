/*
 * Click callback that flips the flag by writing the negation of isPasswordHidden back through
 * setPasswordHidden.
 */
package unnamed

import androidx.compose.runtime.MutableState

class TogglePasswordVisibility(
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setPasswordHidden(state, !isPasswordHidden(state))
    }
}
