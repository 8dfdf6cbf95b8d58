package com.garvoRa.features.studentReports.ui

import unnamed.VideoReports

/**
 * Maps a list index to the content type of the item at that index.
 */
internal class ItemContentTypeFunction(
    private val contentType: (VideoReports) -> Any?,
    private val items: List<VideoReports>
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
