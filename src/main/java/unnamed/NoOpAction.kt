package unnamed

/**
 * Stateless callback that does nothing; one shared instance serves every caller.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
