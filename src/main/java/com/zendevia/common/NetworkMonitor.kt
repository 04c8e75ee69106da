/*
 * Tracks whether the device has a usable default network and exposes that as a Boolean state flow.
 * Construction looks up the connectivity service and registers a default-network callback.
 * onAvailable and onLost then push true or false into one shared mutable flow. Callers can read
 * the current value through isNetworkAvailable or collect networkAvailableStateFlow.
 */
package com.zendevia.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkMonitor(
    val context: Context,
) {
    /**
     * The safe cast yields null if the service is not a ConnectivityManager. In that case no
     * callback is registered and the flow stays false.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * Starts false, so the monitor reports no network until the first onAvailable arrives.
     */
    private val _networkAvailableStateFlow = MutableStateFlow(false)
    /**
     * Delegates to the mutable flow, so collectors see the same updates but cannot write to it.
     */
    val networkAvailableStateFlow: StateFlow<Boolean> by this::_networkAvailableStateFlow

    val isNetworkAvailable: Boolean
        get() = _networkAvailableStateFlow.value

    // Network change callback
    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _networkAvailableStateFlow.value = true
            }

            override fun onLost(network: Network) {
                _networkAvailableStateFlow.value = false
            }
        }

    // Network request for cellular, Wi-Fi and ethernet transports
    private val networkRequest =
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .build()

    /**
     * This block must stay below networkCallback, because Kotlin runs initializers in order.
     * Placed earlier, it would register a null callback.
     */
    init {
        // Register network callback
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }
}
