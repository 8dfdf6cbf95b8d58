/*
 * Leaves the options builder untouched; navigation keeps its default settings.
 */
package com.garvoRa.features.home.ui

import androidx.navigation.NavOptionsBuilder

object NavOptionsNoOp6 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {}
}
