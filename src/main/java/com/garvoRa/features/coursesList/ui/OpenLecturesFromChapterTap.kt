/*
 * Tap callback that selects the chapter by id, or an empty string when it is null, then shows the
 * lectures screen.
 */
package com.garvoRa.features.coursesList.ui

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.Chapter

internal fun OpenLecturesFromChapterTap(homeViewModel: HomeViewModel?, chapter: Chapter): () -> Unit = {
    homeViewModel?.selectChapter(chapter.chapterId ?: "")
    homeViewModel?.setCourseScreen(HomeViewModel.CourseScreen.Lectures)
}
