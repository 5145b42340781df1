/*
 * Pulls plan values from Firebase Remote Config into TokenManager and keeps them current. init
 * sets a three-hour minimum fetch interval, starts one fetch-and-activate, and registers a
 * real-time update listener. Both paths end in getConfig, which copies every plan key and applies
 * the night-mode choice. Values are re-read only after a successful activation.
 */
package com.galtario.cloudphone.business

import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.galtario.base.TokenManager
import java.util.concurrent.TimeUnit
import timber.log.Timber

object RemoteConfig {

    fun init() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(3)
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        loadConfig()
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Only these seven keys trigger activation here. A real-time change limited to
                // plan_241008, plan_241120, plan_241223 or plan_250305 is not activated by this
                // listener and reaches TokenManager only on a later activation.
                if (configUpdate.updatedKeys.contains("plan_1")
                    || configUpdate.updatedKeys.contains("plan_2")
                    || configUpdate.updatedKeys.contains("plan_3")
                    || configUpdate.updatedKeys.contains("plan_4")
                    || configUpdate.updatedKeys.contains("plan_5")
                    || configUpdate.updatedKeys.contains("plan_240913")
                    || configUpdate.updatedKeys.contains("plan_260513")
                ) {
                    // Updated values stay pending until activate succeeds, so getConfig runs only
                    // in that branch; otherwise it would just copy the old values again.
                    Firebase.remoteConfig.activate().addOnCompleteListener {
                        if (it.isSuccessful) {
                            getConfig()
                        }
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {

            }
        })
    }

    private fun loadConfig() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                getConfig()
            }

        }
    }

    fun getConfig() {
        val remoteConfig = Firebase.remoteConfig
        // plan_param is only logged, not stored.
        Timber.d("RemoteConfig plan_param:${remoteConfig.getLong("plan_param")}")
        // Under Firebase's getLong, a key with no remote or default value reads as 0.
        TokenManager.plan_1 = Firebase.remoteConfig.getLong("plan_1")
        TokenManager.plan_2 = Firebase.remoteConfig.getLong("plan_2")
        TokenManager.plan_3 = Firebase.remoteConfig.getLong("plan_3")
        TokenManager.plan_4 = Firebase.remoteConfig.getLong("plan_4")
        TokenManager.plan_5 = Firebase.remoteConfig.getLong("plan_5")
        TokenManager.plan_240913 = Firebase.remoteConfig.getLong("plan_240913")
        TokenManager.plan_241008 = Firebase.remoteConfig.getLong("plan_241008")
        TokenManager.plan_241120 = Firebase.remoteConfig.getLong("plan_241120")
        TokenManager.plan_241223 = Firebase.remoteConfig.getLong("plan_241223")
        TokenManager.plan_250305 = Firebase.remoteConfig.getLong("plan_250305")
        TokenManager.plan_260513 = Firebase.remoteConfig.getLong("plan_260513")

        // plan_240913 selects the app-wide theme: 1 forces light, 2 forces dark, and any other
        // value leaves the current mode untouched.
        if (TokenManager.plan_240913 == 1L) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (TokenManager.plan_240913 == 2L) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    fun test() {
    }
}
