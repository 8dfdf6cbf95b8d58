/*
 * Zero-argument function that always passes false to onResult.
 */
package com.garvoRa.features.home.ui

internal class DismissCallback(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
