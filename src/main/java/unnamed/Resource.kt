package unnamed

/**
 * One state of a data request: loading, nothing found, a result, or a failure.
 */
sealed class Resource<out T> {

    open val data: T? get() = null

    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    data class Success<out T>(override val data: T) : Resource<T>()

    data class Error<out T>(val error: Throwable) : Resource<T>() {
        val message: String? get() = error.message
    }
}
