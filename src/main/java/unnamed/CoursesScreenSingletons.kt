/*
 * Keeps one clear-search icon lambda in a single shared instance, so every call returns the same
 * composable object.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The courses screen's icon content, built once. */
class CoursesScreenSingletons private constructor() {
    private val clearSearch: @Composable () -> Unit = { Icon(Icons.Filled.Clear, contentDescription = null, tint = Color.Black) }

    fun clearSearchIcon(): @Composable () -> Unit = clearSearch

    companion object {
        @JvmField
        val instance = CoursesScreenSingletons()
    }
}
