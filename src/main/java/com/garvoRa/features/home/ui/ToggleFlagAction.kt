/*
 * Flips the flag on each call by reading it through isChecked and writing back its negation.
 */
package com.garvoRa.features.home.ui

import androidx.compose.runtime.MutableState

class ToggleFlagAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isChecked(flag = state).let {
            setChecked(flag = state, it.not())
        }
    }
}
