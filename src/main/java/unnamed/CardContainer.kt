/*
 * Measures every child at one fixed width and places as many side by side as fit in each row. Rows
 * stack downward inside an elevated, full-width card.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A card laying its children out in rows, each child widthSize wide. */
@Composable
fun CardContainer(modifier: Modifier = Modifier, widthSize: Dp, content: @Composable () -> Unit) {
    Card(modifier = modifier.fillMaxWidth(), elevation = 4.dp) {
        Layout(content) { measurables, constraints ->
            val width = widthSize.roundToPx().coerceAtMost(constraints.maxWidth)
            // Example: widthSize 250 px and maxWidth 1080 px give 1080 / 250 = 4 children per row.
            // A width wider than maxWidth is clamped, so each row then holds one child.
            val rows = measurables.map { it.measure(Constraints.fixedWidth(width)) }
                .chunked((constraints.maxWidth / width).coerceAtLeast(1))
            // Height is the sum of each row's tallest child. chunked never makes an empty row, and
            // with no children the height is 0.
            layout(constraints.maxWidth, rows.sumOf { row -> row.maxOf { it.height } }) {
                var y = 0
                rows.forEach { row ->
                    row.forEachIndexed { i, placeable -> placeable.placeRelative(i * width, y) }
                    y += row.maxOf { it.height }
                }
            }
        }
    }
}
