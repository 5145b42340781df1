/*
 * Checks whether the currently active network carries VPN transport.
 */
package com.galtario.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import timber.log.Timber

fun isVpnActive(context: Context): Boolean {
    try {
        // Returns false when the service is missing, when no capabilities are found, or when a
        // lookup throws, which is logged.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = cm.activeNetwork
        val caps = cm.getNetworkCapabilities(activeNetwork)
        return caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    } catch (e: Exception) {
        Timber.e(e)
    }

    return false
}
