package unnamed

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

import com.garvoRa.features.register.viewModel.RegisterViewModel

/**
 * Icon button whose click runs OnRequestOtpClick with the given model.
 */
@Composable
fun SendOtpButton(model: RegisterViewModel?) {
    IconButton(
        onClick = OnRequestOtpClick(model),
        content = RegisterComposables.instance.iconButtonContent()
    )
}
