/*
 * Answers from the active network's capabilities. isInternetAvailable and isConnected only forward
 * to that same check.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network that reaches the internet. */
object NetworkUtils {

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing ConnectivityManager gives false instead of throwing.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only INTERNET is checked, not VALIDATED, so a captive portal can still pass.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isInternetAvailable(context: Context?) = isNetworkAvailable(context)

    fun isConnected(context: Context?) = isNetworkAvailable(context)
}
