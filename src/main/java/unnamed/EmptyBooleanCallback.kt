/*
 * A (Boolean) -> Unit whose invoke ignores its argument entirely.
 */
package unnamed

class EmptyBooleanCallback : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
    }
}
