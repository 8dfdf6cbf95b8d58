package unnamed

/**
 * Shared click handler with an empty body, so clicks have no effect.
 */
object NoOpAction {
    val instance: () -> Unit = {
        
    }
}
