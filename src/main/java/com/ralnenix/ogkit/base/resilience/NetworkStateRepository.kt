package com.ralnenix.ogkit.base.resilience

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/** Whether the device is connected, as the system's default network reports it. */
public class NetworkStateRepository(context: Context, coroutineScope: CoroutineScope) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    public val isNetworkConnectedFlow: StateFlow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, connectivityManager.activeNetwork != null)

    /** Suspends until the connection is back after it was lost (at once lost, if it is lost now). */
    public suspend fun waitForNetworkReconnect() {
        isNetworkConnectedFlow.first { !it }
        isNetworkConnectedFlow.first { it }
    }
}
