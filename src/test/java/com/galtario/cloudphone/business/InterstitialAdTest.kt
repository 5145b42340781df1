package com.galtario.cloudphone.business

import android.app.Application
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.home.viewmodel.AdViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home's interstitial: loaded once the ad SDK is ready and the server's config names one, shown
 * when a game starts, and its close handed on to the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdTest {

    private lateinit var s: SignedInActivity
    private lateinit var ads: AdViewModel
    private var closed = 0

    @Before
    fun setUp() {
        s = SignedInActivity()
        var configured = false
        s.activity.getViewModel(BusinessViewModel::class.java).adConfig({ configured = true }, {})
        s.runUntil { configured }
        ads = s.activity.getViewModel(AdViewModel::class.java)
        ads.setAdManager(s.activity)
    }

    @After
    fun tearDown() {
        Account.isShowGameInterstitial = false
        s.close()
    }

    /** Loads (a turn of the looper) and shows, as home's resume and a game's start do. */
    private fun loadAndShow() {
        Ads.interstitialDismiss = { closed++ }
        ads.loadInterstitial()
        s.idle()
        ads.showInterstitial()
        s.idle()
    }

    @Test
    fun interstitialShowsOnceTheSdkIsReadyAndHandsOnItsClose() {
        Ads.isInit = false
        loadAndShow()
        assertEquals(0, closed)

        Ads.init(s.activity)
        s.runUntil { Ads.isInit }
        loadAndShow()
        assertEquals(1, closed)
        // A shown ad is used up: the next show waits for another load.
        Ads.interstitialDismiss = { closed++ }
        ads.showInterstitial()
        s.idle()
        assertEquals(1, closed)
    }

    @Test
    fun serverConfigWithoutInterstitialShowsNone() {
        Ads.init(s.activity)
        s.runUntil { Ads.isInit }
        Account.isShowGameInterstitial = false
        loadAndShow()
        assertEquals(0, closed)
    }
}
