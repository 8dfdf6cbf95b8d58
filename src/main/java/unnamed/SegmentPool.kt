package unnamed

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    private val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    /* Our pool is made up of a hash array, with each element having the available segments. */
    private val stripeCount = (Runtime.getRuntime().availableProcessors() * 2 - 1).takeHighestOneBit()

    private val hashedSegments = Array(stripeCount) {
        AtomicReference<Segment?>()
    }

    /**
     * stripeCount is a power of two, so masking the thread id picks a stripe; 4 processors give 7,
     * highest bit 4, mask 3.
     */
    private val stripe get() = hashedSegments[(Thread.currentThread().id and stripeCount - 1L).toInt()]

    /** Returns a new empty segment. */
    @JvmStatic
    fun take(): Segment {
        val stripe = stripe
        // Swapping in EMPTY_SEGMENT claims the stripe as a lock marker; another thread that sees
        // it skips the pool instead of waiting.
        val segment = stripe.getAndSet(EMPTY_SEGMENT)
        return when {
            segment === EMPTY_SEGMENT -> Segment() // We've encountered contention; we don't pool.
            segment != null -> {
                stripe.set(segment.next)
                segment.next = null
                segment.limit = 0
                segment
            }
            else -> {
                // The stripe is empty.
                stripe.set(null)
                Segment() // This stripe has no pooled segments.
            }
        }
    }

    /** Recycles a segment, which must not be referenced elsewhere. */
    @JvmStatic
    fun recycle(segment: Segment) {
        // A segment still linked into another list must not be pooled.
        require(segment.next == null && segment.prev == null)
        if (segment.shared) {
            return
        }
        val stripe = stripe
        val current = stripe.get()
        if (current === EMPTY_SEGMENT) {
            return // We've encountered contention; we don't pool.
        }
        val byteCount = if (current != null) current.limit else 0
        if (byteCount >= MAX_SIZE) {
            return // pool is full.
        }
        segment.next = current
        segment.pos = 0
        // The head segment's limit tracks the stripe's pooled byte count.
        segment.limit = byteCount + 8192
        if (!stripe.compareAndSet(current, segment)) {
            segment.next = null // We've encountered contention; we don't pool.
        }
    }

    /** This is the number of bytes currently in the stripe for the current thread. */
    fun getByteCount(): Int {
        val firstElement = stripe.get() ?: return 0
        return firstElement.limit
    }

    /** This is the maximum number of bytes in the pool for a single stripe. */
    fun getMaxByteCount(): Int = MAX_SIZE
}
