/*
 * Adapts a per-item content-type function into a lookup by list index.
 */
package com.garvoRa.features.coursesList.ui

internal fun <T> CourseListContentType(items: List<T>, contentType: (T) -> Any?): (Int) -> Any? = {
    contentType(items[it])
}
