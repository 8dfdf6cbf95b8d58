/*
 * Appends fixed runs of Compose vector path commands to a PathBuilder, and adds a few inspector,
 * composer and StringBuilder shortcuts. The path helpers mix absolute commands, which go to a
 * coordinate, with relative ones, which move by an offset from the current point. Because of this,
 * the same numbers draw different shapes depending on where the pen already is. Parameter names do
 * not show which axis a value lands on; the command it is passed to decides that. The composer
 * helpers open replaceable groups and leave them open.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Example from the point (2, 3) with arguments 5, 4, 1, 2: the vertical line to y=5 gives (2,5),
 * the horizontal line to x=4 gives (4,5), then the relative moves give (4,6) and (6,6).
 */
public fun PathBuilder.drawVerticalHorizontalRel(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
) {
    verticalLineTo(startx)
    horizontalLineTo(starty)
    verticalLineToRelative(rely)
    horizontalLineToRelative(relx)
}

public fun PathBuilder.drawVerticalHorizontalMix(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
) {
    verticalLineTo(startx)
    horizontalLineToRelative(starty)
    verticalLineTo(rely)
    horizontalLineToRelative(relx)
}

/**
 * Closes the subpath after the four edges, so a final line runs back to the subpath's start point.
 */
public fun PathBuilder.drawClosedRelativeShape(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
) {
    horizontalLineToRelative(startx)
    verticalLineToRelative(starty)
    horizontalLineTo(rely)
    verticalLineTo(relx)
    close()
}

/**
 * Closes the current subpath first, then starts a new one at (vertical, startx) and draws two
 * absolute lines from there.
 */
public fun PathBuilder.drawClosedMoveShape(
    vertical: Float,
    startx: Float,
    starty: Float,
    rely: Float
) {
    close()
    moveTo(vertical, startx)
    horizontalLineTo(starty)
    verticalLineTo(rely)
}

/**
 * Starts a new builder at (startx, starty) and leaves the path open, so more commands can be
 * appended after it returns.
 */
public inline fun buildPathA(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float,
    horizontalx: Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startx, starty)
    builder.horizontalLineTo(rely)
    builder.verticalLineToRelative(relx)
    builder.horizontalLineToRelative(horizontalx)
    return builder
}

/**
 * Stores value as a Dp under name in sequence, then returns info's properties rather than the
 * sequence it was given.
 */
public fun setInspectorValue(
    value: Float,
    sequence: ValueElementSequence,
    name: String,
    info: InspectorInfo
): ValueElementSequence {
    sequence[name] = Dp(value)
    return info.properties
}

@Suppress("UNUSED_PARAMETER")
public fun InspectorInfo.setInspectorName(value: String, name: String): ValueElementSequence {
    this.name = name
    return properties
}

@OptIn(InternalComposeApi::class)
public inline fun Composer.consumeDensity(key: Int): Density {
    startReplaceableGroup(key)
    return consume(LocalDensity)
}

/**
 * Returns the whole builder text, not just the new part: a builder holding "1.0," given 2.5 and
 * ',' returns "1.0,2.5,".
 */
public inline fun StringBuilder.appendFloat(value: Float, separator: Char): String {
    append(value)
    append(separator)
    return toString()
}

public inline fun StringBuilder.appendInt(value: Int, separator: Char): String {
    append(value)
    append(separator)
    return toString()
}

public inline fun StringBuilder.appendBoolean(value: Boolean, separator: Char): String {
    append(value)
    append(separator)
    return toString()
}

/**
 * Returns the builder's full node list, including every command added before this call, not only
 * the two added here.
 */
public inline fun PathBuilder.buildNodesA(value: Float): List<PathNode> {
    horizontalLineTo(value)
    close()
    return nodes
}

public fun PathBuilder.buildNodesB(startx: Float, starty: Float): List<PathNode> {
    horizontalLineTo(startx)
    verticalLineTo(starty)
    close()
    return nodes
}

public fun PathBuilder.buildNodesC(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
): List<PathNode> {
    horizontalLineToRelative(startx)
    verticalLineToRelative(starty)
    horizontalLineToRelative(rely)
    verticalLineTo(relx)
    close()
    return nodes
}

/**
 * Runs content with key as its third argument, then opens an outer and an inner replaceable group
 * that the caller must end in reverse order.
 */
public inline fun <T> invokeGroup(
    key: Int,
    content: (SkippableUpdater<T>, Composer, Int) -> Unit,
    updater: SkippableUpdater<T>,
    composer: Composer,
    outerKey: Int,
    innerKey: Int
) {
    content(updater, composer, key)
    composer.startReplaceableGroup(outerKey)
    composer.startReplaceableGroup(innerKey)
}

public fun PathBuilder.drawTriangle(rely: Float, relx: Float, horizontal: Float) {
    verticalLineTo(rely)
    horizontalLineTo(relx)
    verticalLineTo(horizontal)
    close()
}

public fun PathBuilder.drawMoveLine(rely: Float, relx: Float, horizontal: Float, vertical: Float) {
    moveTo(rely, relx)
    horizontalLineTo(horizontal)
    verticalLineToRelative(vertical)
}

public inline fun buildPathB(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float,
    horizontalx: Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startx, starty)
    builder.verticalLineToRelative(rely)
    builder.horizontalLineTo(relx)
    builder.verticalLineTo(horizontalx)
    return builder
}

/**
 * Example with 3, 4, -3 on a subpath that began at (0,0) with the pen there: a line to (3,4), then
 * to (0,4), and close returns to (0,0), which draws a right triangle.
 */
public fun PathBuilder.drawRelativeTriangle(
    startx: Float,
    starty: Float,
    rely: Float
) {
    lineToRelative(startx, starty)
    horizontalLineToRelative(rely)
    close()
}

/**
 * Ends the current subpath with a vertical line to y=horizontal, then begins a new subpath at
 * (vertical, startx) and moves starty along x.
 */
public fun PathBuilder.drawCloseMove(
    horizontal: Float,
    vertical: Float,
    startx: Float,
    starty: Float
) {
    verticalLineTo(horizontal)
    close()
    moveTo(vertical, startx)
    horizontalLineToRelative(starty)
}

public fun PathBuilder.drawRelativeCloseMove(
    relx: Float,
    horizontal: Float,
    vertical: Float,
    startx: Float
) {
    horizontalLineToRelative(relx)
    verticalLineTo(horizontal)
    close()
    moveTo(vertical, startx)
}

public fun PathBuilder.drawHorizontalMix(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
) {
    horizontalLineTo(startx)
    verticalLineTo(starty)
    horizontalLineToRelative(rely)
    verticalLineTo(relx)
    close()
}

public fun PathBuilder.drawRelativeMix(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
) {
    horizontalLineTo(startx)
    verticalLineToRelative(starty)
    horizontalLineToRelative(rely)
    verticalLineToRelative(relx)
}

public inline fun buildPathC(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float,
    horizontalx: Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startx, starty)
    builder.verticalLineTo(rely)
    builder.horizontalLineTo(relx)
    builder.verticalLineToRelative(horizontalx)
    return builder
}

public fun PathBuilder.drawRelativeLine(
    startx: Float,
    starty: Float,
    rely: Float
) {
    lineToRelative(startx, starty)
    verticalLineToRelative(rely)
    close()
}

public fun PathBuilder.drawCloseHorizontal(
    relx: Float,
    horizontal: Float,
    vertical: Float,
    startx: Float
) {
    horizontalLineTo(relx)
    close()
    moveTo(horizontal, vertical)
    horizontalLineToRelative(startx)
}

public fun PathBuilder.drawMoveRelative(
    relx: Float,
    horizontal: Float,
    vertical: Float,
    startx: Float
) {
    moveTo(relx, horizontal)
    horizontalLineToRelative(vertical)
    verticalLineTo(startx)
}

/**
 * All four edges are relative, so 2, 3, -2, -3 trace a 2 by 3 rectangle back to the starting point
 * before close.
 */
public fun PathBuilder.drawRelativeClosedRect(
    relx: Float,
    horizontal: Float,
    vertical: Float,
    startx: Float
) {
    horizontalLineToRelative(relx)
    verticalLineToRelative(horizontal)
    horizontalLineToRelative(vertical)
    verticalLineToRelative(startx)
    close()
}

/**
 * Leaves the pen at (rely, relx) as the start of a new subpath that has no lines yet.
 */
public fun PathBuilder.drawRelativeCloseMoveTo(
    startx: Float,
    starty: Float,
    rely: Float,
    relx: Float
) {
    horizontalLineToRelative(startx)
    verticalLineToRelative(starty)
    close()
    moveTo(rely, relx)
}
