package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Forwards each edit of this field to updatePincode; ignored without a model.
 */
class OnPincodeChanged(
    private val model: RegisterViewModel?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model?.updatePincode(it)
    }
}
