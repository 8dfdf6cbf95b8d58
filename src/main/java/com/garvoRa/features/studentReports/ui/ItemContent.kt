package com.garvoRa.features.studentReports.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import unnamed.VideoReports

/**
 * Renders the lazy-list row for the item at the given index.
 */
internal class ItemContent(
    private val items: List<VideoReports>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws before the row renders.
        val item = items[index]
        renderVideoRow(item)
    }
}
