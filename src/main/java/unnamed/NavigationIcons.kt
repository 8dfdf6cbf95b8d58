package unnamed

import androidx.compose.runtime.Composable

/** Navigation icons as IconButton content. */
object NavigationIcons {
    val backIcon: @Composable () -> Unit = { AppIcons.backIcon() }
}
