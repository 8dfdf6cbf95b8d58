package com.garvoRa.features.coursesList.ui

/**
 * Default content type for lecture list items: every item has no content type.
 */
internal val LectureListDefaultContentType: (Any?) -> Nothing? = { null }
