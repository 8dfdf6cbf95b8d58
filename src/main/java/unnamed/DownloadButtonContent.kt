/*
 * Holds two reusable row-scoped composable lambdas that draw white button labels, one to download
 * lectures and one to download a PDF.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DownloadButtonContent {
    val lecturesButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = "Download Lectures",
            color = Color.White
        )
    }

    val pdfButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = "Download PDF",
            color = Color.White
        )
    }
}
