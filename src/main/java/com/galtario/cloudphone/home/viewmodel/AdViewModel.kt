package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import com.galtario.cloudphone.me.manager.AdManager

/**
 * Home's interstitials: loaded on resume and shown when a game starts, through the AdManager
 * made for the home activity, which keeps the gates (ad SDK ready, device memory, server config,
 * unit id, ANR flag, one cached ad).
 */
class AdViewModel(application: Application) : AndroidViewModel(application) {

    private var adManager: AdManager? = null

    fun setAdManager(activity: FragmentActivity) {
        adManager = AdManager(activity)
    }

    fun loadInterstitial() {
        adManager?.loadInterstitialAd()
    }

    fun showInterstitial() {
        adManager?.showInterstitialAd()
    }
}
