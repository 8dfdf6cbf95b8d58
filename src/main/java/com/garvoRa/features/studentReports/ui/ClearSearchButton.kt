package com.garvoRa.features.studentReports.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import unnamed.ScreenComposables

/**
 * A button that clears the current search text and hides the search field
 *
 * This composable renders an icon button that, when clicked, clears any entered
 * search text and hides the search text field.
 *
 * @param searchText Mutable state holding the current search text
 * @param searchVisible Mutable state for controlling visibility of the search field
 */
class ClearSearchButton(
    private val searchText: MutableState<String>,
    private val searchVisible: MutableState<Boolean>,
) {
    /**
     * The AnimatedVisibilityScope receiver lets this button be used as the content of an
     * AnimatedVisibility block.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Clears search text and hides the search field when clicked
        IconButton(
            onClick = remember(searchText, searchVisible) {
                // The action is keyed on both state objects. The same instance is reused across
                // recompositions and rebuilt only when a different state object is passed in.
                ClearSearchAndHideAction(searchText, searchVisible)
            },
            content = ScreenComposables.INSTANCE.clearSearchIcon(),
        )
    }
}
