package unnamed

import androidx.compose.ui.graphics.Color

/** Tints of the notification screen's icons. */
object IconTints {
    fun deleteTint(): Color = red

    fun dotTint(): Color = AppColors.primaryColor()
}
