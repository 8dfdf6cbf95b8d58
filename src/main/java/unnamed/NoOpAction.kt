package unnamed

/**
 * Stateless callback that does nothing; one shared instance serves every caller.
 */
object NoOpAction : Function0<Unit> {
    /** The shared click handler with an empty body, so clicks have no effect. */
    val instance: () -> Unit = this

    override fun invoke() {
        // No operation
    }
}
