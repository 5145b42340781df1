/*
 * Checks the ad gating rules held in Account, Ads, RewardAdFallbackManager and CountdownViewModel,
 * using a plain Application so the app's start code does not run. setUp gives the code an
 * application context and an initialised DataStore. tearDown resets the shared Account fields and
 * the fallback state, since these are static and would otherwise carry into the next test.
 */
package com.galtario.cloudphone.business

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galtario.base.PhoneApplication
import com.galtario.base.storage.DataStore
import com.galtario.cloudphone.business.viewmodel.CountdownViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules the ad gates rest on: device memory, the SDK start's gates, the fallback ad unit and
 * the in-game countdown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRulesTest {

    @Before
    fun setUp() {
        PhoneApplication.application = RuntimeEnvironment.getApplication()
        if (DataStore.getDataStore() == null) DataStore.init(PhoneApplication.application)
    }

    @After
    fun tearDown() {
        Account.deviceMemoryMB = 0
        Account.showAd = false
        Account.rewardedAdFallbackKeepDays = 1
        RewardAdFallbackManager.clear()
    }

    @Test
    fun lowMemoryDevicesLoseAdsThenInterstitials() {
        // Traced bands: 0–19 reads as unknown and keeps both. 20–999 disables ads and
        // interstitials. 1000–1999 keeps ads but disables interstitials. 2500 and 3000 keep both.
        val cases = mapOf(
            // MB to (ads off, interstitials off); under 20 MB reads as unknown memory.
            0L to (false to false), 19L to (false to false), 20L to (true to true),
            999L to (true to true), 1000L to (false to true), 1999L to (false to true),
            2500L to (false to false), 3000L to (false to false)
        )
        cases.forEach { (mb, off) ->
            Account.deviceMemoryMB = mb
            // Pairs compare by value, so one assertion checks both gates for each memory size.
            assertEquals("$mb MB", off, Ads.isDisableAds() to Ads.isDisableInterstitial())
        }
    }

    @Test
    fun sdkStartReportsReadyWithoutStartingWhenAGateRefuses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Starts from a not-started SDK, so the check below shows that neither refused init set
        // isInit.
        Ads.isInit = false
        var ready = 0
        // First gate: ads switched off for the account.
        Account.showAd = false
        Ads.initSuccessCallback = { ready++ }
        Ads.init(activity)
        shadowOf(Looper.getMainLooper()).idle()
        Account.showAd = true
        // Second gate: ads on, but 512 MB falls in the 20–999 band that disables ads.
        Account.deviceMemoryMB = 512
        Ads.initSuccessCallback = { ready++ }
        Ads.init(activity, true)
        shadowOf(Looper.getMainLooper()).idle()
        // Each refused init still called initSuccessCallback once, so callers waiting on it carry
        // on, while isInit stays false.
        assertEquals(2, ready)
        assertFalse(Ads.isInit)
    }

    @Test
    fun missingRewardSwitchesToTheFallbackUnitForItsKeepDays() {
        val main = "ca-app-pub-0000000000000000/0000000001"
        Account.rewardedAdFallbackUnitId = "ca-app-pub-1111111111111111/2222222222"
        Account.rewardedAdFallbackKeepDays = 2
        assertEquals(main, RewardAdFallbackManager.resolveAdUnitId(main))
        // Before any trigger the main unit comes back unchanged; after markTriggered, the
        // configured fallback unit replaces it.
        RewardAdFallbackManager.markTriggered("missing_reward_callback")
        val unit = RewardAdFallbackManager.resolveAdUnitId(main)
        assertEquals(Account.rewardedAdFallbackUnitId, unit)
        // Traced: for the fallback unit "ca-app-pub-1111111111111111/2222222222", resolveRequestId
        // gives the part after the slash, "2222222222".
        assertEquals("2222222222", RewardAdFallbackManager.resolveRequestId(unit))
        // Keep days of 0 (or less) turn the fallback off at once.
        Account.rewardedAdFallbackKeepDays = -1
        assertEquals(main, RewardAdFallbackManager.resolveAdUnitId(main))
    }

    @Test
    fun countdownTicksToZeroAndStops() {
        val countdown = CountdownViewModel(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<Long>()
        // seen records each value only when it differs from the last one, so repeated reads
        // between ticks are not counted. The loop stops at 0 or after 5 s.
        countdown.startCountdown(2)
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && seen.lastOrNull() != 0L) {
            countdown.countdownTime.value.let { if (seen.lastOrNull() != it) seen += it }
            Thread.sleep(20)
        }
        assertEquals(listOf(2L, 1L, 0L), seen)
        // A start at zero or below is kept as given and never ticks.
        countdown.startCountdown(-1)
        // Waits longer than one tick at the pace seen above, so a running countdown would have
        // changed the value by now.
        Thread.sleep(1200)
        assertEquals(-1L, countdown.countdownTime.value)
    }
}
