/*
 * Click callback that selects the chapter by id, passing an empty string when the id is null, then
 * switches to the lectures screen.
 */
package com.garvoRa.features.coursesList.ui

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.Chapter

internal fun OpenLecturesFromChapterClick(homeViewModel: HomeViewModel?, chapter: Chapter): () -> Unit = {
    homeViewModel?.selectChapter(chapter.chapterId ?: "")
    homeViewModel?.setCourseScreen(HomeViewModel.CourseScreen.Lectures)
}
