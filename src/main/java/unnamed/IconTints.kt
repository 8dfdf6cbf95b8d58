package unnamed

import androidx.compose.ui.graphics.Color

/** Tints of the notification screen's and the forms' icons. */
object IconTints {
    fun deleteTint(): Color = red

    fun dotTint(): Color = AppColors.primaryColor()

    fun primaryTint(): Color = AppColors.primaryColor()

    fun secondaryTint(): Color = Color.White
}
