/*
 * Each call reads the flag through isChecked and writes back the opposite value through
 * setChecked.
 */
package com.garvoRa.features.home.ui

import androidx.compose.runtime.MutableState

class ToggleFlagAltAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isChecked(flag = state).let {
            setChecked(flag = state, it.not())
        }
    }
}
