/*
 * Holds the empty click callback for ButtonColumn's first button.
 */
package unnamed

object PrimaryAction {
    val instance: () -> Unit = {

    }
}
