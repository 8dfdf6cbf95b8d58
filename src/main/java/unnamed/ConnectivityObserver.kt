package unnamed

/** Watches whether any network reaches the internet; NetworkMonitor implements it. */
interface ConnectivityObserver {
    val isConnected: Boolean

    fun shutdown()

    fun interface Listener {
        fun onStateChanged(isConnected: Boolean)
    }
}
