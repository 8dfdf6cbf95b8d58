/*
 * Joins two modifiers, returning the first alone when the second is the empty Modifier.
 */
package unnamed

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

fun combineModifiers(
    m1: Modifier,
    m2: Modifier,
): Modifier {
    // For example, combineModifiers(a, Modifier) returns a itself.
    return if (m2 != Modifier) CombinedModifier(m1, m2) else m1
}

fun chainModifiers(
    m1: Modifier,
    m2: Modifier,
) = combineModifiers(m1, m2)
