/*
 * Text-change callback that passes each new value to updateEmail, and does nothing when the model
 * is null.
 */
package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

class OnEmailChanged(
    private val model: RegisterViewModel?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model?.updateEmail(it)
    }
}
