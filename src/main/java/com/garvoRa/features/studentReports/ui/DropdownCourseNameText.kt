package com.garvoRa.features.studentReports.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import unnamed.CourseProgress

/**
 * Lambda function for rendering course name text in the dropdown menu
 *
 * This class implements a composable function that displays the name of a course
 * in a dropdown menu item in white.
 *
 * @param course The CourseProgress object containing the course name to display
 */
class DropdownCourseNameText(
    private val course: CourseProgress,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null courseName is shown as an empty string, so a course without a name still renders
        // as a blank item.
        Text(
            text = course.courseName ?: "",
            color = Color.White,
        )
    }
}
