/*
 * Adapts a per-item content-type function into a lookup by list index.
 */
package com.garvoRa.features.coursesList.ui

internal fun <T> ChapterListContentType(items: List<T>, contentType: (T) -> Any?): (Int) -> Any? = {
    contentType(items[it])
}
