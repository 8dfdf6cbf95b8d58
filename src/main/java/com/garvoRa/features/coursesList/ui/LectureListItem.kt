/*
 * Builds the lazy-list row renderer for lectures. It draws a LectureCard only for a selected video
 * that the view model reports as downloaded.
 */
package com.garvoRa.features.coursesList.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.VideoInfo

internal fun LectureListItem(
    items: List<VideoInfo>,
    homeViewModel: HomeViewModel?
): @Composable LazyItemScope.(Int) -> Unit = LectureListItem@{
    val videoInfo = items[it]
    if (!videoInfo.isSelected) return@LectureListItem
    // A null view model yields null here, so the card is skipped.
    if (homeViewModel?.isVideoDownloaded(videoInfo) != true)
        return@LectureListItem
    LectureCard(homeViewModel, videoInfo)
}
