/*
 * Shares one RowScope content lambda that shows a white, semibold "Ok" label, for use as button
 * content.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object ButtonContent {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "Ok",
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
