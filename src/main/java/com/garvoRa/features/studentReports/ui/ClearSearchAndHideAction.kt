package com.garvoRa.features.studentReports.ui

import androidx.compose.runtime.MutableState

/**
 * Lambda function for clearing search text and hiding the search field
 *
 * This class implements a function that is called when a user wants to cancel
 * the search operation. It clears any entered search text and hides the search field.
 *
 * @param searchText Mutable state holding the current search text
 * @param searchVisible Mutable state for the search field visibility
 */
class ClearSearchAndHideAction(
    private val searchText: MutableState<String>,
    private val searchVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The text is cleared as well as hidden, so the field starts empty the next time it is
        // shown.
        searchText.value = ""
        searchVisible.value = false
    }
}
