package unnamed

import androidx.compose.ui.graphics.Color

/** The app's brand colours. */
object AppColors {
    /** Buttons, links and icons; white text stays readable on it. */
    fun primaryColor(): Color = Color(0xFF1565C0)
}
