package unnamed

import androidx.compose.ui.graphics.Color

/** The app's colours; text drawn on the dark ones is white. */
object AppColors {
    private val primary = Color(0xFF1E3A5F)

    val cardBackground = primary

    fun cardBackground(): Color = primary

    fun card(): Color = primary

    fun primaryColor(): Color = primary

    fun headerBackground(): Color = primary

    fun buttonBackground(): Color = primary

    fun iconTint(): Color = primary

    fun notificationTint(): Color = Color.Black

    fun warningColor(): Color = red
}

val red = Color(0xFFC62828)
