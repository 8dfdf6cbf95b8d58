/*
 * Top-level helpers fall into three groups: PathBuilder extensions that append fixed runs of line
 * commands to Compose vector paths, string-concatenation helpers, and small null-check, arithmetic
 * and element-to-callback utilities. The path extensions share no state except the receiver
 * builder, so the order in which they are called on one builder decides the shape.
 */
package unnamed

import android.util.Log
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.Intrinsics

/**
 * The trace starts at the current point. Example: from (0,0) with width 10, topOffset 2,
 * leftTabWidth 3 and height 8, it visits (10,0), (10,2), (3,2) and (3,8), then closes back to
 * (0,0).
 */
fun PathBuilder.addRectPath(width: Float, topOffset: Float, leftTabWidth: Float, height: Float) {
    horizontalLineToRelative(width)
    verticalLineTo(topOffset)
    horizontalLineTo(leftTabWidth)
    verticalLineTo(height)
    close()
}

fun logWarning(message: String?, value: Int, tag: String?) {
    // String concatenation turns a null message into the text null. Example: "count=" with 3 logs
    // count=3.
    Log.w(tag, message + value)
}

/**
 * moveTo starts a new subpath with no joining line. The parameter y is used as an absolute x
 * target for the last segment.
 */
fun PathBuilder.moveHorizontalSegments(x1: Float, leftBottomOffset: Float, difference: Float, y: Float) {
    horizontalLineTo(x1)
    moveTo(leftBottomOffset, difference)
    horizontalLineTo(y)
}

/**
 * The first two steps are relative and the last is absolute. Example: from (0,0) with 4, 2, 5 and
 * 20, the path visits (4,0), (6,5) and (6,20).
 */
fun PathBuilder.addStepPath(leftTabWidth: Float, startLeftSlopeOffset: Float, topOffset: Float, clipWidth: Float) {
    horizontalLineToRelative(leftTabWidth)
    lineToRelative(startLeftSlopeOffset, topOffset)
    verticalLineTo(clipWidth)
}

fun multiplyAddScale(value: Float, factor: Float, offset: Float, scale: Float): Float {
    // Example: value 2, factor 3, offset 1 and scale 0.5 give (6 + 1) × 0.5 = 3.5.
    return (value * factor + offset) * scale
}

// Checks both arguments for null and returns the sequence's length
fun checkedLength(sequence: CharSequence, sequenceName: String, function: Function1<*, *>, functionName: String): Int {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    // The function argument is only null-checked and never invoked.
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence.length
}

fun scaledHash(text: String, offset: Int, factor: Int): Int {
    // Int arithmetic wraps on overflow. Example: "a".hashCode() is 97, so offset 3 and factor 2
    // give 200.
    return (text.hashCode() + offset) * factor
}

fun <R> invokeWithChar(text: CharSequence, index: Int, function: (Char) -> R): R {
    // An index outside 0 until length throws an IndexOutOfBoundsException before the function
    // runs.
    return function(text[index])
}

fun <R> invokeWithUByte(bytes: ByteArray, index: Int, function: (UByte) -> R): R {
    // The bits are reinterpreted, not range-checked, so byte -1 reaches the function as 255u.
    return function(bytes[index].toUByte())
}

fun <R> invokeWithUInt(values: IntArray, index: Int, function: (UInt) -> R): R {
    // Example: -1 becomes 4294967295u.
    return function(values[index].toUInt())
}

fun <R> invokeWithULong(values: LongArray, index: Int, function: (ULong) -> R): R {
    // Example: -1 becomes ULong.MAX_VALUE.
    return function(values[index].toULong())
}

fun concatWithCapacity(capacity: Int, text: String?, number: Int): String {
    // capacity only sizes the initial buffer, and a null text is appended as null.
    return StringBuilder(capacity).append(text).append(number).toString()
}

fun concatFourWithCapacity(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()
}

fun concatIntChar(text: String?, number: Int, char: Char): String {
    // Example: "v", 2 and 'x' give v2x.
    return text + number + char
}

fun concatIntString(text: String?, number: Int, suffix: String?): String {
    return text + number + suffix
}

fun concatIntStringInt(text: String?, number: Int, middle: String?, secondNumber: Int): String {
    return text + number + middle + secondNumber
}

fun concatIntStringIntString(text: String?, number: Int, middle: String?, secondNumber: Int, suffix: String?): String {
    return text + number + middle + secondNumber + suffix
}

fun concatObject(text: String?, value: Any?): String {
    return (text + value).toString()
}

fun concatTwo(first: String?, second: String?): String {
    return first + second
}

fun concatThree(first: String?, second: String?, third: String?): String {
    return first + second + third
}

fun concatFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String {
    return first + second + third + fourth + fifth
}

fun appendLongAndString(builder: StringBuilder, number: Long, suffix: String?): String {
    // The caller's builder is mutated, and the returned string includes anything it already held.
    builder.append(number)
    builder.append(suffix)
    return builder.toString()
}

fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun startBuilderWithTwoInts(text: String?, number: Int, middle: String?, secondNumber: Int, suffix: String?): StringBuilder {
    // The builder is returned unfinished so callers can keep appending.
    return StringBuilder().append(text).append(number).append(middle).append(secondNumber).append(suffix)
}

fun startBuilderWithTwoStrings(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

// Stores a fresh list under the key and returns it
fun <K, V> putNewList(map: MutableMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
    val list = ArrayList<V>()
    // Any value already stored under the key is replaced, and the new empty list is returned.
    map.put(key, list)
    return list
}

// Checks both arguments for null and returns the sequence's iterator
fun <T> checkedIterator(sequence: Sequence<T>, sequenceName: String, function: Function1<*, *>, functionName: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    // Each call returns a new iterator from the sequence; function is only null-checked.
    return sequence.iterator()
}

fun PathBuilder.closeSlopedPath(y: Float, x1: Float, y1: Float, x2: Float): List<PathNode> {
    verticalLineTo(y)
    lineTo(x1, y1)
    horizontalLineTo(x2)
    close()
    // nodes holds everything added to this builder, including commands from before this call.
    return nodes
}

fun PathBuilder.closeStepPath(x1: Float, y: Float, x2: Float) {
    // This is the same as closeSlopedPath but with only right-angle segments and no returned
    // nodes.
    horizontalLineTo(x1)
    verticalLineTo(y)
    horizontalLineTo(x2)
    close()
}
