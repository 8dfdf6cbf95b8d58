package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The live-streaming screen's loading dialog, back icon and (empty) app-bar actions. */
class ScreenContent {
    companion object {
        private val actions: @Composable RowScope.() -> Unit = {}

        fun dialogContent() = ComposeSingletons.progressIndicator

        fun navigationIconContent() = ComposeSingletons.backIcon

        fun actionsContent() = actions
    }
}
