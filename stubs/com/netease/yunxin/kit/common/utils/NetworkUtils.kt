// Stand-in for the vendor common kit's NetworkUtils: network state through Android's ConnectivityManager
// for the context given to XKitUtils.init.
package com.netease.yunxin.kit.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object NetworkUtils {
    enum class NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_VPN,
        NETWORK_UNKNOWN, NETWORK_NO
    }

    interface NetworkStateListener {
        fun onConnected(networkType: NetworkType?)
        fun onDisconnected()
    }

    private val callbacks = mutableMapOf<NetworkStateListener, ConnectivityManager.NetworkCallback>()

    private fun manager(): ConnectivityManager? =
        XKitUtils.getApplicationContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @JvmStatic
    fun isConnected(): Boolean = getNetworkType().let { it != null && it != NetworkType.NETWORK_NO }

    @JvmStatic
    fun getNetworkType(): NetworkType? {
        val manager = manager() ?: return null
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NETWORK_NO
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.NETWORK_VPN
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_4G
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    @JvmStatic
    fun registerNetworkStatusChangedListener(listener: NetworkStateListener) {
        val manager = manager() ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.onConnected(getNetworkType())
            override fun onLost(network: Network) = listener.onDisconnected()
        }
        synchronized(callbacks) { callbacks.put(listener, callback) }?.let { manager.unregisterNetworkCallback(it) }
        manager.registerDefaultNetworkCallback(callback)
    }

    @JvmStatic
    fun unregisterNetworkStatusChangedListener(listener: NetworkStateListener) {
        synchronized(callbacks) { callbacks.remove(listener) }?.let { manager()?.unregisterNetworkCallback(it) }
    }
}
