// Stand-in for the PriviLin hmcp SDK's HmcpManager (not served): initialises locally; no cloud player.
package com.privilin.hmcp

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.privilin.hmcp.listeners.OnInitCallBackListener

class HmcpManager private constructor() {

    /** Id of the session the player view started last; empty before. */
    var cloudId: String = ""
        internal set

    internal var isInitialized = false

    /** Succeeds on the main looper when the bundle holds an access key id, else fails with why. */
    fun init(bundle: Bundle, context: Context, listener: OnInitCallBackListener) {
        val accessKeyId = bundle.getString(ACCESS_KEY_ID)
        Handler(Looper.getMainLooper()).post {
            if (accessKeyId.isNullOrEmpty()) {
                listener.fail("access key id is empty")
            } else {
                isInitialized = true
                listener.success()
            }
        }
    }

    /** No WebRTC stream runs in this stand-in. */
    fun isRtcStream(): Boolean = false

    companion object {
        const val ACCESS_KEY_ID = "accessKeyId"
        const val CHANNEL_ID = "channelId"

        private val instance = HmcpManager()

        @JvmStatic
        fun getInstance(): HmcpManager = instance
    }
}
