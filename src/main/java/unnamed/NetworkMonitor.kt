/*
 * Tracks whether the device has any network with internet capability and reports that single
 * answer to a listener. Construction registers a ConnectivityManager callback, and each
 * onAvailable or onLost event passes through the companion helper to updateState, which rescans
 * all networks and sends one overall boolean. isConnected answers the same question on demand, and
 * shutdown unregisters the callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkMonitor constructor(
        private val connectivityManager: ConnectivityManager,
        private val listener : ConnectivityObserver.Listener
) : ConnectivityObserver {

    private val callback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkChanged(
                this@NetworkMonitor,
                network,
                true
            )
        }

        override fun onLost(network: Network) {
            onNetworkChanged(this@NetworkMonitor, network, false)
        }
    }

    init {
        val builder = NetworkRequest.Builder()
        // Only networks with internet capability trigger this callback, and events can start as
        // soon as construction returns.
        connectivityManager.registerNetworkCallback(builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback)
    }

    /**
     * A network with no capabilities returned yields null and counts as false.
     */
    private fun hasInternetCapability(network: Network) =
            connectivityManager.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

    private fun updateState(changedNetwork: Network, available: Boolean) {
        val hasConnection = connectivityManager.allNetworks.any { network ->
            if (network == changedNetwork) {
                available
            } else {
                hasInternetCapability(network)
            }
        }

        // Sent on every event, so repeats happen: losing one of two connected networks still
        // reports true.
        listener.onStateChanged(hasConnection)
    }

    override val isConnected: Boolean
        get() = connectivityManager.allNetworks.any { network ->
            hasInternetCapability(network)
        }

    /**
     * After this the listener gets no more updates, while isConnected still works because it
     * queries directly.
     */
    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    companion object {
        fun onNetworkChanged(monitor: NetworkMonitor, changedNetwork: Network, available: Boolean) {
            monitor.updateState(changedNetwork, available)
        }
    }
}
