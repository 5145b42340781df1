package com.galtario.cloudphone.phone.manager

import com.google.gson.JsonObject
import com.mivevia.nenlysdk.MiveviaCloudGamingHelper
import com.galtario.cloudphone.phone.ping.Ping
import com.galtario.cloudphone.stats.DataStatistic

import timber.log.Timber

/**
 * Traces the client's reflexive IP and the remote server IP, and sends the usable results as one
 * traceroute event. Exceptions are only logged.
 */
suspend fun MiveviaGamingManager.pingIps() {
    try {
        Timber.d("pingIps")
        // Without a peer connection controller there is nothing to trace, so nothing is sent.
        val peerConnectionController =
            MiveviaCloudGamingHelper.getHelper().peerConnectionController ?: return
        // 提交结果
        val jsonObject = JsonObject()
        if (peerConnectionController.reflexiveIp != null && peerConnectionController.reflexiveIp.isNotEmpty()) {
            Timber.d("reflexiveIp:${peerConnectionController.reflexiveIp}")
            // A trace is kept only if it arrived and has a non-empty destination.
            Ping.mtr(peerConnectionController.reflexiveIp).takeIf {
                !it.Dest.isNullOrEmpty() && it.Arrived
            }?.let {
                val childObj = JsonObject()
                childObj.addProperty("count", it.Count)
                childObj.addProperty("dest_ip", it.Dest)
                childObj.addProperty("first_rtt", it.FirstPoint.rttMs)
                childObj.addProperty("last_rtt", it.LastPoint.rttMs)
                jsonObject.add("local_mtr", childObj)
            }
        }
        if (peerConnectionController.remoteServerIp != null && peerConnectionController.remoteServerIp.isNotEmpty()) {
            Timber.d("remoteServerIp:${peerConnectionController.remoteServerIp}")
            val mtr = peerConnectionController.remoteServerIp.let { Ping.mtr(it) }
            Timber.d(mtr?.toString())
            // The remote report also records the first hop's index and destination.
            Ping.mtr(peerConnectionController.remoteServerIp).takeIf {
                !it.Dest.isNullOrEmpty() && it.Arrived
            }?.let {
                val childObj = JsonObject()
                childObj.addProperty("count", it.Count)
                childObj.addProperty("dest_ip", it.Dest)
                childObj.addProperty("first_rtt", it.FirstPoint.rttMs)
                childObj.addProperty("first_index", it.FirstPoint.idx)
                childObj.addProperty("first_dest", it.FirstPoint.dest)
                childObj.addProperty("last_rtt", it.LastPoint.rttMs)
                jsonObject.add("remote_mtr", childObj)
            }
        }
        // Skipped when neither trace gave a result.
        if (jsonObject.size() > 0) {
            DataStatistic.sendEvent("traceroute","user_client_mtr",jsonObject)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
