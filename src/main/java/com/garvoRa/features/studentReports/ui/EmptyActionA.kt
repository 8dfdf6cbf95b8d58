/*
 * No-op callback object: invoking it does nothing and returns Unit.
 */
package com.garvoRa.features.studentReports.ui

internal object EmptyActionA : () -> Unit {
    override fun invoke() = Unit
}
