package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Forwards each edit of this field to updateMobileNo; ignored without a model.
 */
class OnMobileNoChanged(
    private val model: RegisterViewModel?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model?.updateMobileNo(it)
    }
}
