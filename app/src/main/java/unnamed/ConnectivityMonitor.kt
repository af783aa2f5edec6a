package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device is online, and over which kind of network. */
class ConnectivityMonitor(private val manager: ConnectivityManager) {

    /** True when the active network reaches the internet; false with no active network. */
    fun current(): Boolean {
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True when the active network is billed by volume (typically mobile data). */
    fun isMetered(): Boolean = manager.isActiveNetworkMetered
}
