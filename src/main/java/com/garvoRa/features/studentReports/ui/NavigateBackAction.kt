package com.garvoRa.features.studentReports.ui

import androidx.navigation.NavController

/**
 * Lambda function for navigating back to the previous screen
 *
 * This class implements a function that pops the current screen from
 * the navigation back stack, returning to the previous destination.
 *
 * @param navController Navigation controller used to navigate back
 */
class NavigateBackAction(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        // The Boolean result is discarded. When nothing can be popped, the call returns false and
        // this action has no effect.
        navController.popBackStack()
    }
}
