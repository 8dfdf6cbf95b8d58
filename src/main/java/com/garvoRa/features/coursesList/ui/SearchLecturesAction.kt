/*
 * Switches the course screen to lecture search, and does nothing when the model is null.
 */
package com.garvoRa.features.coursesList.ui

import com.garvoRa.features.home.viewModel.HomeViewModel

internal class SearchLecturesAction(
    private val model: HomeViewModel?,
) : Function0<Unit> {
    override operator fun invoke() {
        model?.setCourseScreen(HomeViewModel.CourseScreen.Search_Lectures)
    }
}
