package com.garvoRa.features.studentReports.ui

/**
 * Lambda function representing a no-op action
 *
 * This class implements an empty function that can be used as a default action
 * when no specific action is required. It does nothing when invoked.
 */
class EmptyAction7 : Function0<Unit> {
    /**
     * Has no side effects, so it can be invoked any number of times.
     */
    override fun invoke() {}
}
