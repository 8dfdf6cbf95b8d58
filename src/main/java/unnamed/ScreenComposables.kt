/*
 * Holds one clear-search icon lambda in a single shared instance, so each call to clearSearchIcon
 * returns the same lambda.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

/** The study report's search field parts, built once. */
class ScreenComposables private constructor() {
    /**
     * Tinted with the app's red, the same tint IconTints gives delete icons.
     */
    private val clearIcon: @Composable () -> Unit = { Icon(Icons.Filled.Clear, "Clear search", tint = red) }

    fun clearSearchIcon() = clearIcon

    companion object {
        val INSTANCE = ScreenComposables()
    }
}
