/*
 * Treats a single Modifier.Element as a one-element chain: any and all return the predicate's
 * result directly, and each fold calls its operation exactly once. The Default variants only
 * delegate, and elementThen passes this element and the argument to combineModifiers.
 */
package unnamed

import androidx.compose.ui.Modifier

fun Modifier.Element.elementAny(predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(this)
}

fun Modifier.Element.elementAll(predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(this)
}

/**
 * Example: initial 0 with (acc, _) -> acc + 1 yields 1.
 */
fun <R> Modifier.Element.elementFoldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
    return operation(initial, this)
}

/**
 * Operation gets the element first and the accumulator second.
 */
fun <R> Modifier.Element.elementFoldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
    return operation(this, initial)
}

fun Modifier.Element.anyDefault(predicate: (Modifier.Element) -> Boolean): Boolean {
    return elementAny(predicate)
}

fun Modifier.Element.allDefault(predicate: (Modifier.Element) -> Boolean): Boolean {
    return elementAll(predicate)
}

fun <R> Modifier.Element.foldInDefault(initial: R, operation: (R, Modifier.Element) -> R): R {
    return elementFoldIn(initial, operation)
}

fun <R> Modifier.Element.foldOutDefault(initial: R, operation: (Modifier.Element, R) -> R): R {
    return elementFoldOut(initial, operation)
}

fun Modifier.Element.elementThen(modifier: Modifier): Modifier {
    return combineModifiers(this, modifier)
}
