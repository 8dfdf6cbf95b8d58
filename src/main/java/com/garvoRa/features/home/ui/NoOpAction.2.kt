package com.garvoRa.features.home.ui

/**
 * A single shared do-nothing callback whose identity never changes.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
