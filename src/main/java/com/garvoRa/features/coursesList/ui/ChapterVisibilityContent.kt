package com.garvoRa.features.coursesList.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import unnamed.AssignedCourse

/**
 * Animated content that shows the course details in a column
 */
internal fun ChapterVisibilityContent(course: AssignedCourse): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        // The Column stacks whatever CourseDetails emits vertically inside the animated region.
        CourseDetails(course)
    }
}
