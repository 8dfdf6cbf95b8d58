/*
 * Extension members on FocusProperties mirror the eight directional traversal targets as
 * read/write pairs. Setting a target never changes what is later read. The members hold no state,
 * so calls may come in any order and cannot affect focus movement.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

// Default focus traversal targets: every direction reads as FocusRequester.Default
// and assigning one has no effect.
val FocusProperties.next: FocusRequester
    get() = FocusRequester.Default

/**
 * The argument is discarded, so a later read of next still gives FocusRequester.Default.
 */
fun FocusProperties.next(focusRequester: FocusRequester) {
}

val FocusProperties.previous: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.previous(focusRequester: FocusRequester) {
}

val FocusProperties.up: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.up(focusRequester: FocusRequester) {
}

val FocusProperties.down: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.down(focusRequester: FocusRequester) {
}

val FocusProperties.left: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.left(focusRequester: FocusRequester) {
}

val FocusProperties.right: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.right(focusRequester: FocusRequester) {
}

val FocusProperties.start: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.start(focusRequester: FocusRequester) {
}

val FocusProperties.end: FocusRequester
    get() = FocusRequester.Default

fun FocusProperties.end(focusRequester: FocusRequester) {
}
