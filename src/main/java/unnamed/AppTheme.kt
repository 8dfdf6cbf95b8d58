package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The app's Material theme around a screen's content: its primary colour, with white on it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(primary = AppColors.primaryColor()), typography = AppTheme.typography, content = content)
}
