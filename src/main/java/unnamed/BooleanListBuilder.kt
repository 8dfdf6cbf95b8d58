/*
 * Appends booleans after the given array's contents in a buffer that at least doubles when it
 * grows, and build returns a copy trimmed to the used length.
 */
package unnamed

@PublishedApi
internal class BooleanListBuilder(bufferWithData: BooleanArray) {
    private var buffer: BooleanArray = bufferWithData

    private var position: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    fun ensureCapacity(index: Int = size + 1) {
        if (buffer.size < index) {
            // Example: a full 10-slot buffer that must hold an 11th value grows to 20 slots.
            buffer = buffer.copyOf(newSize = index.coerceAtLeast(buffer.size * 2))
        }
    }

    val size: Int
        get() = position

    fun append(value: Boolean) {
        ensureCapacity()
        buffer[position++] = value
    }

    fun build(): BooleanArray {
        return buffer.copyOf(size)
    }
}
