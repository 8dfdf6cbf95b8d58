package unnamed

import androidx.compose.ui.graphics.Color

/** Tints of the form icons and their buttons. */
object IconTints {
    fun primaryTint(): Color = AppColors.primaryColor()

    fun secondaryTint(): Color = Color.White
}
