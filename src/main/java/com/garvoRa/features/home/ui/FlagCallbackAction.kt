/*
 * Reads the flag through isChecked and forwards that result, true or false, to onFlag on each
 * call.
 */
package com.garvoRa.features.home.ui

import androidx.compose.runtime.MutableState

class FlagCallbackAction(
    private val onFlag: (Boolean) -> Unit,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isChecked(flag = state))
            onFlag(true)
        else onFlag(false)
    }
}
