/*
 * Holds the empty click callback for ButtonColumn's second button.
 */
package unnamed

object SecondaryAction {
    val instance: () -> Unit = {
        
    }
}
