package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Forwards each edit of this field to updatePassword; ignored without a model.
 */
class OnPasswordChanged(
    private val model: RegisterViewModel?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model?.updatePassword(it)
    }
}
