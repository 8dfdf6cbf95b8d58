/*
 * A single swappable clock serves getCurrentTimeMillis. It returns wall-clock time by default, the
 * same fixed value after setFixedTime, and wall-clock time again after resetTimeSource.
 */
package unnamed

object TimeProvider {
    private var timeSource: () -> Long = SystemTimeSource

    fun getCurrentTimeMillis(): Long {
        return timeSource()
    }

    fun resetTimeSource() {
        timeSource = SystemTimeSourceReset
    }

    fun setFixedTime(time: Long) {
        timeSource = { time }
    }

    private object SystemTimeSource : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }

    private object SystemTimeSourceReset : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }
}
