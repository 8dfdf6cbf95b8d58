/*
 * Draws an icon button whose click clears lecture and video search through ClearSearchAction, with
 * its icon content supplied by CoursesScreenSingletons.
 */
package com.garvoRa.features.coursesList.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import com.garvoRa.features.home.viewModel.HomeViewModel
import unnamed.CoursesScreenSingletons

internal class SearchToggleIcon(
    private val model: HomeViewModel?,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        IconButton(
            onClick = ClearSearchAction(model),
            content = CoursesScreenSingletons.instance.clearSearchIcon(),
        )
    }
}
