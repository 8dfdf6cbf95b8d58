package unnamed

import android.util.Log

/** The app's log: `e` for errors and traces (printf-style arguments), `log` for debug lines. */
object Logger {

    private const val TAG = "garvoRa"

    fun e(message: String?, vararg args: Any?) {
        Log.e(TAG, if (args.isEmpty()) message.toString() else String.format(message.toString(), *args))
    }

    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }
}
