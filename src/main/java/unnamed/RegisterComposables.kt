package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable

/** The register screen's fixed composable contents, each built once. */
class RegisterComposables private constructor() {
    /** The success dialog's "Ok" button. */
    fun buttonContent(): @Composable RowScope.() -> Unit = ButtonContent.content

    /** The send-OTP button beside the mobile number. */
    fun iconButtonContent(): @Composable () -> Unit = sendOtpIcon

    companion object {
        val instance = RegisterComposables()

        private val sendOtpIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.Send, contentDescription = "Send OTP", tint = IconTints.primaryTint())
        }
    }
}
