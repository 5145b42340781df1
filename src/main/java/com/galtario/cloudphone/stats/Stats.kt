package com.galtario.cloudphone.stats

import android.content.Context
import android.os.Bundle
import com.galtario.base.PhoneApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, sent to Firebase Analytics and to Amplitude.
 */
object Stats {

    init {
        AmplitudeInstance.init(PhoneApplication.application)
    }

    /**
     * Logs event with params as its parameters (values as text; null values are left out). A null
     * context uses the application.
     */
    fun logEvent(context: Context?, event: String, params: Map<String, Any?>? = null, revenue: Double? = null) {
        val values = params.orEmpty().filterValues { it != null }.mapValues { it.value.toString() }
        val bundle = Bundle()
        values.forEach { (key, value) -> bundle.putString(key, value) }
        // An ad's earning (AdManager's paid event), in currency units, is the event's value.
        revenue?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        FirebaseAnalytics.getInstance(context ?: PhoneApplication.application).logEvent(event, bundle)
        AmplitudeInstance.logEvent(event, values)
    }
}
