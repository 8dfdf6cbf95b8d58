package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Material theme around a screen's content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = AppTheme.typography, content = content)
}
