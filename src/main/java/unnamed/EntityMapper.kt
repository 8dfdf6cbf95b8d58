package unnamed

/**
 * Maps a domain model D to its Room entity E and back; either side may be null.
 */
interface EntityMapper<D, E> {
    fun from(i: D?): E?

    fun to(o: E?): D?
}
