package com.garvoRa.features.studentReports.ui

/**
 * Default content type lambda for the lazy list; no item gets a content type.
 */
internal object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, including a null item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
