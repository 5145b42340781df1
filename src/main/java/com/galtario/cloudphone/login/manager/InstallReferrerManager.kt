/*
 * Reads the Play install referrer and reports it once per install. connect checks two PublicConfig
 * markers on IO and returns if either is set; otherwise it starts the client connection on Main.
 * On OK, statsInstall logs the referrer event, sets Firebase default parameters and utm user
 * properties, then stores the URL and flag that stop later runs. A lost service connection
 * schedules connect again after one second on the main handler. disconnect cancels that retry,
 * ends the connection and drops the activity reference.
 */
package com.galtario.cloudphone.login.manager

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val KEY_INSTALL_REFERRER = "install_referrer"

/**
 * Nullable and mutable so disconnect can release it; after that, connect does nothing because
 * lifecycleScope is reached through null.
 */
class InstallReferrerManager(private var activity: FragmentActivity?) {

    val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(activity).build()

    private val handler = Handler(Looper.getMainLooper())

    fun connect() {
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            // 已经上报过install_referrer
            if (PublicConfig.getBoolean(KEY_INSTALL_REFERRER, false)) {
                return@launch
            }

            if (!PublicConfig.getString("KEY_REFERRER_URL").isNullOrEmpty()) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                referrerClient.startConnection(object : InstallReferrerStateListener {

                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                // Checked again because the flag may have been stored while this
                                // connection was being set up.
                                if (PublicConfig.getBoolean(KEY_INSTALL_REFERRER, false)) {
                                    return
                                }
                                statsInstall()
                                // Only OK ends the connection. On FEATURE_NOT_SUPPORTED or
                                // SERVICE_UNAVAILABLE nothing is stored, so a later connect tries
                                // again.
                                referrerClient.endConnection()
                            }
                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            }
                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            }
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        // Retries the whole connect after 1000 ms, including the stored-marker
                        // checks; disconnect removes this pending retry.
                        handler.postDelayed(
                            {
                                connect()
                            },
                            1000
                        )
                    }
                })
            }
        }
    }

    fun disconnect() {
        // A null token removes every pending callback and message on this handler, including the
        // retry.
        handler.removeCallbacksAndMessages(null)
        referrerClient.endConnection()
        activity = null
    }

    private fun statsInstall() {
        try {
            // A RemoteException or other exception here is only logged, and nothing is stored, so
            // the next connect tries again.
            val response = referrerClient.installReferrer
            val referrerUrl = response.installReferrer
            val referrerClickTime = response.referrerClickTimestampSeconds
            val appInstallTime = response.installBeginTimestampSeconds
            val instantExperienceLaunched = response.googlePlayInstantParam

            val params = mapOf(
                "referrerUrl" to referrerUrl,
                "referrerClickTime" to referrerClickTime,
                "appInstallTime" to appInstallTime,
                "instantExperienceLaunched" to instantExperienceLaunched
            )
            Stats.logEvent(activity, "ne_install_referrer", params)

            Firebase.analytics.setDefaultEventParameters(
                Bundle().apply { putString("referrer", referrerUrl) }
            )
            // The referrer is a bare query string; prefix a dummy URL so it can be parsed
            val fakeQueryUrl = "http://dummy.com?${referrerUrl}"
            // For example, the referrer "utm_source=google-play&utm_medium=organic" gives
            // utm_source "google-play" and utm_medium "organic"; a missing parameter sets a null
            // property.
            val uri = Uri.parse(fakeQueryUrl)
            val utmSource = uri.getQueryParameter("utm_source")
            val utmMedium = uri.getQueryParameter("utm_medium")
            Firebase.analytics.setUserProperty("utm_source", utmSource)
            Firebase.analytics.setUserProperty("utm_medium", utmMedium)

            // Written last, after the reporting above succeeds, so a failed report leaves both
            // markers unset.
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                PublicConfig.setString("KEY_REFERRER_URL", referrerUrl!!)
                PublicConfig.setBoolean(KEY_INSTALL_REFERRER, true)
            }
        } catch (e: RemoteException) {
            Timber.e(e)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
