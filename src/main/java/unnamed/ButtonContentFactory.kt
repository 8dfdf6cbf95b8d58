/*
 * Hands out each button's content as a composable lambda with a RowScope receiver. The private
 * constructor means callers share one instance.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The contents of ButtonColumn's two buttons. */
class ButtonContentFactory private constructor() {
    fun primaryContent(): @Composable RowScope.() -> Unit = ButtonContent.content

    fun secondaryContent(): @Composable RowScope.() -> Unit = secondary

    companion object {
        val instance = ButtonContentFactory()

        /**
         * Created once in the companion, so every secondaryContent call returns this same lambda.
         */
        private val secondary: @Composable RowScope.() -> Unit = { Text(text = "Cancel") }
    }
}
