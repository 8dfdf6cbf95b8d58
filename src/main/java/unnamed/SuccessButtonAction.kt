/*
 * Click callback that calls dismiss on the model, and does nothing when the model is null.
 */
package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

class SuccessButtonAction(
    private val model: RegisterViewModel?
) : Function0<Unit> {
    override fun invoke() {
        model?.dismiss()
    }
}
