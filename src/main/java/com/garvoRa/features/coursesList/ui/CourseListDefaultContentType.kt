package com.garvoRa.features.coursesList.ui

/**
 * Default content type for course list items: every item has no content type.
 */
internal val CourseListDefaultContentType: (Any?) -> Nothing? = { null }
