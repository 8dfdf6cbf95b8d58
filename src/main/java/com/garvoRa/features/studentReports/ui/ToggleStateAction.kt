/*
 * Each call inverts a MutableState<Boolean> by reading it through isDropdownExpanded and writing
 * the negation through setDropdownExpanded.
 */
package com.garvoRa.features.studentReports.ui

import androidx.compose.runtime.MutableState

/**
 * Flips the boolean held in the given state.
 */
internal class ToggleStateAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writing the state lets Compose recompose whatever reads it.
        setDropdownExpanded(state, !isDropdownExpanded(state))
    }
}

internal fun isDropdownExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setDropdownExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}
