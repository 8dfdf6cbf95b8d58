package com.garvoRa.features.coursesList.ui

/**
 * Default content type for chapter list items: every item has no content type.
 */
internal val ChapterListDefaultContentType: (Any?) -> Nothing? = { null }
