package unnamed

import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Forwards each edit of this field to updateOtp; ignored without a model.
 */
class OnOtpChanged(
    private val model: RegisterViewModel?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model?.updateOtp(it)
    }
}
