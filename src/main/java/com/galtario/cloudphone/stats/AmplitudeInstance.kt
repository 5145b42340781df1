/*
 * Holds one Amplitude client in a singleton. init must run first, because setUserId and logEvent
 * silently do nothing while the client is null.
 */
package com.galtario.cloudphone.stats

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

object AmplitudeInstance {

    private var amplitude: Amplitude? = null

    fun init(context: Context) {
        val config: Configuration = Configuration(
            "AMPLITUDE_API_KEY_PLACEHOLDER",
            context
        )
        amplitude = Amplitude(config)
    }

    fun setUserId(uid: String) {
        amplitude?.setUserId(uid)
    }

    fun logEvent(event: String, params: Map<String, Any>? = null) {
        amplitude?.track(event,params)
    }
}
