/*
 * Steps back one level through the course screens: it reads the current screen from the shared
 * state and asks the view model to clear that level's data and show its parent screen, popping the
 * navigation back stack only from the top-level Course screen.
 */
package com.garvoRa.features.coursesList.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.features.home.viewModel.HomeViewModel.CourseScreen

internal class BackNavigationAction(
    private val state: MutableState<CourseScreen>,
    private val model: HomeViewModel?,
    private val controller: NavController,
) : Function0<Unit> {
    override operator fun invoke() {
        // Other screen values do nothing, and with a null model only the Course case still acts.
        when (state.value) {
            CourseScreen.Search_Lectures -> {
                model?.searchLectures("")
                model?.setCourseScreen(CourseScreen.Lectures)
            }

            CourseScreen.Lectures -> {
                model?.clearLectures()
                model?.setCourseScreen(CourseScreen.Chapters)
            }

            CourseScreen.Chapters -> {
                model?.clearAssignChapters()
                model?.setCourseScreen(CourseScreen.Course)
            }

            CourseScreen.Course -> controller.popBackStack()

            else -> Unit
        }
    }
}
