/*
 * Hands out the PDF list's slot lambdas from one shared instance, so each call returns the same
 * lambda objects.
 */
package unnamed

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The PDF list's slot contents, built once. */
class PdfListComposables private constructor() {
    private val placeholder: @Composable () -> Unit = { Text("Search") }
    private val loading: @Composable () -> Unit = { CircularProgressIndicator() }
    private val back: @Composable () -> Unit = { AppIcons.backIcon() }

    fun searchPlaceholder(): @Composable () -> Unit = placeholder

    /**
     * Unlike the other slots, the clear icon comes from CoursesScreenSingletons, so its look
     * follows that screen's icon.
     */
    fun clearSearchIcon(): @Composable () -> Unit = CoursesScreenSingletons.instance.clearSearchIcon()

    fun loadingDialogContent(): @Composable () -> Unit = loading

    fun backIcon(): @Composable () -> Unit = back

    companion object {
        @JvmField
        val INSTANCE = PdfListComposables()
    }
}
