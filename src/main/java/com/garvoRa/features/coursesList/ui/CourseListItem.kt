package com.garvoRa.features.coursesList.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.garvoRa.features.home.viewModel.HomeViewModel

import unnamed.AssignedCourse

/**
 * Single CourseItem composable
 */
internal fun CourseListItem(
    items: List<AssignedCourse>,
    homeViewModel: HomeViewModel
): @Composable LazyItemScope.(Int) -> Unit = {
    CourseCard(homeViewModel, items[it])
}
