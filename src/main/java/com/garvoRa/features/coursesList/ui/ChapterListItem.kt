package com.garvoRa.features.coursesList.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.Chapter

/**
 * Draws the chapter at the given index.
 */
internal fun ChapterListItem(
    items: List<Chapter>,
    homeViewModel: HomeViewModel
): @Composable LazyItemScope.(Int) -> Unit = {
    ChapterCard(homeViewModel, items[it])
}
