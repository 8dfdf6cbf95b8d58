/*
 * Shared function that does nothing; the private constructor makes instance the only one.
 */
package com.garvoRa.features.home.ui

internal class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpAction()
    }
}
