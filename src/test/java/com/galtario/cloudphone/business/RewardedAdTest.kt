package com.galtario.cloudphone.business

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.me.manager.AdManager
import com.galtario.cloudphone.view.SingleOkDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Watching a rewarded ad for play time: the ad config from the backend, the ad, the reward
 * claimed with the server's hash, and the gates that refuse it. The Me tab's entry to it, with
 * the minutes it adds, is tested in me.MeTabJobTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedAdTest {

    private lateinit var s: SignedInActivity

    @Before
    fun setUp() {
        s = SignedInActivity()
        var configured = false
        s.activity.getViewModel(BusinessViewModel::class.java).adConfig({ configured = true }, {})
        s.runUntil { configured }
    }

    @After
    fun tearDown() = s.close()

    /** Shows one ad from the Me tab and waits until it is closed and [answered] holds. */
    private fun watchAd(adManager: AdManager, answered: () -> Boolean) {
        var dismissed = false
        adManager.showAd(AdManager.SOURCE_ME, {}, { dismissed = true })
        s.runUntil { dismissed && answered() }
    }

    @Test
    fun serverCooldownRefusesASecondAdAndItsCodeIsShown() {
        val adManager = AdManager(s.activity)
        watchAd(adManager) { s.dialogText<TitleContentDialog>() != null }
        val after = s.timeLeftSec()
        watchAd(adManager) { s.dialogText<SingleOkDialog>() != null }
        assertEquals(after, s.timeLeftSec())
        assertEquals(s.activity.getString(R.string.watch_ad_cooldown_period_not_end), s.dialogText<SingleOkDialog>())
    }

    @Test
    fun vpnGateRefusesBeforeAnyAdLoads() {
        val cm = s.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        var shown = false
        AdManager(s.activity).showAd(AdManager.SOURCE_ME, { shown = true }, { shown = true })
        s.runUntil { s.dialogText<TitleContentDialog>() != null }
        assertEquals(s.activity.getString(R.string.vpn_detect_tip), s.dialogText<TitleContentDialog>())
        assertTrue(!shown && s.backend.calls.none { "ad_reward" in it })
    }
}
