package unnamed

import kotlin.PublishedApi

/**
 * A class that encapsulates small capacity-enlarging logic for primitive arrays
 */
@PublishedApi
@Suppress("ConvertSecondaryConstructorToPrimary", "RemoveRedundantQualifierName")
internal class ShortArrayBuilder {
    /**
     * The buffer may be longer than the data; position is the element count and the next write
     * index.
     */
    private var buffer: ShortArray
    private var position: Int

    /**
     * The given array is stored directly, not copied, until the first growth replaces it.
     */
    constructor(bufferWithData: ShortArray) {
        this.buffer = bufferWithData
        this.position = bufferWithData.size
        this.ensureCapacity(10) // Reserve a minimum capacity up front
    }

    /**
     * Grows to at least double. Size 3 asked for 10 becomes max(10, 6) = 10; size 10 asked for 11
     * becomes 20.
     */
    fun ensureCapacity(requiredCapacity: Int = size + 1) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(kotlin.comparisons.maxOf(requiredCapacity, 2 * buffer.size))
        }
    }

    val size: Int
        get() = position


    /**
     * The copy is trimmed to size, dropping spare capacity.
     */
    fun toArray(): ShortArray {
        return buffer.copyOf(size)
    }

    fun append(element: Short) {
        ensureCapacity() // Ensure with default capacity
        buffer[position++] = element
    }
}
