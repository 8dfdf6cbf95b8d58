/*
 * Adapts a per-item key function into a lookup by list index.
 */
package com.garvoRa.features.coursesList.ui

internal fun <T> ChapterListKey(items: List<T>, key: (T) -> Any): (Int) -> Any = {
    key(items[it])
}
