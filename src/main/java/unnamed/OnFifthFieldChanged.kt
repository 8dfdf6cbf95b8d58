package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Forwards each edit of this field to updateSerialKey; ignored without a model.
 */
class OnFifthFieldChanged(
    private val model: RegisterViewModel?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model?.updateSerialKey(it)
    }
}
