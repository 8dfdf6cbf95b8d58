package unnamed

object CollectionUtils {
    /** False for null as for an empty collection. */
    @JvmStatic
    fun hasItems(items: Collection<*>?): Boolean = !items.isNullOrEmpty()
}
