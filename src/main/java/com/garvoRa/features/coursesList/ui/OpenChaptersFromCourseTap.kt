/*
 * Tap callback that stores the course first, then shows the chapters screen, and does nothing when
 * the view model is null.
 */
package com.garvoRa.features.coursesList.ui

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.AssignedCourse

internal fun OpenChaptersFromCourseTap(homeViewModel: HomeViewModel?, course: AssignedCourse): () -> Unit = {
    homeViewModel?.setCourse(course)
    homeViewModel?.setCourseScreen(HomeViewModel.CourseScreen.Chapters)
}
