/*
 * Produces a list item's key by applying key to items[index].
 */
package com.garvoRa.features.home.ui

class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
