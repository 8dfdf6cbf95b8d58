/*
 * Ties an okio AsyncTimeout to a socket. When the deadline passes, okio calls timedOut, which
 * closes the socket so that a blocked read or write on it fails, and newTimeoutException supplies
 * the exception callers then see.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import okio.AsyncTimeout

/**
 * Closes the socket when the timeout fires.
 */
class SocketTimeout(private val socket: Socket) : AsyncTimeout() {

    /**
     * Always returns a SocketTimeoutException with the message timeout; when a triggering
     * IOException is given, it is kept as the cause.
     */
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (ce: Exception) {
            // A failed close is only logged at WARNING, so it never propagates out of timedOut.
            Logger.getLogger("okio.Okio").log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                ce
            )
        } catch (re: AssertionError) {
            // Only the getsockname AssertionError matched by ErrorUtils is logged; any other
            // AssertionError is rethrown.
            if (ErrorUtils.isSocketError(re)) {
                Logger.getLogger("okio.Okio").log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket",
                    re
                )
            } else {
                throw re
            }
        }
    }
}

/** okio's own check (internal there): Android wraps a getsockname failure in an AssertionError. */
private object ErrorUtils {
    fun isSocketError(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true
}
