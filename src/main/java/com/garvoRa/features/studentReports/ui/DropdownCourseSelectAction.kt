package com.garvoRa.features.studentReports.ui

import androidx.compose.runtime.MutableState
import unnamed.CourseProgress

/**
 * Lambda function for handling course selection from dropdown
 *
 * This class implements a function that is called when a user selects a course from the dropdown.
 * It updates the selected course information, closes the dropdown, and notifies parent components
 * via the onCourseSelected callback.
 *
 * @param onCourseSelected Callback function to notify parent components of a course selection
 * @param course The CourseProgress object representing the selected course
 * @param courseNameState Mutable state for tracking the selected course name
 * @param dropdownExpandedState Mutable state for controlling dropdown expansion
 */
class DropdownCourseSelectAction(
    private val onCourseSelected: (String) -> Unit,
    private val course: CourseProgress,
    private val courseNameState: MutableState<String>,
    private val dropdownExpandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The parent is notified first. A null courseId is sent as an empty string, so the
        // callback never receives null.
        onCourseSelected(course.courseId ?: "")
        // Store the selected course name and close the dropdown
        courseNameState.value = course.courseName ?: ""
        // The dropdown closes last, after the selected name is already stored.
        dropdownExpandedState.value = false
    }
}
