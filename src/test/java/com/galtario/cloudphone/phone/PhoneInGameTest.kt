package com.galtario.cloudphone.phone

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.floatingview.weight.FloatingView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * In game, on the connected play screen: the assistant panel opened from its floating button and
 * each of its actions reaching the cloud phone through the presenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneInGameTest {

    private lateinit var p: PlayScreen

    @Before
    fun setUp() {
        p = PlayScreen()
    }

    @After
    fun tearDown() {
        Account.isAlwaysRecordVideo = false
        Account.isShowTikTokShare = false
        p.backend.shutdown()
    }

    /** Waits for the floating assistant button (2 s after connecting) and opens the panel with it. */
    private fun PhoneActivity.openAssistant() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        val button = { (0 until content.childCount).map(content::getChildAt).filterIsInstance<FloatingView>().firstOrNull() }
        p.runUntil { button()?.visibility == View.VISIBLE }
        button()!!.getChildAt(0).performClick()
        p.runUntil { binding.includeAssistant.clAssistantBackground.visibility == View.VISIBLE }
    }

    @Test
    fun assistantBackKeyReachesTheCloudPhone() = with(p) {
        val activity = connected()
        activity.openAssistant()
        activity.binding.includeAssistant.tvInGameBack.performClick()
        assertEquals("keycode>4", toCloud().last())
        // A second tap within 300 ms is dropped.
        activity.binding.includeAssistant.tvInGameBack.performClick()
        assertEquals(1, toCloud().count { it == "keycode>4" })
    }

    @Test
    fun localKeyboardSwitchedOffUsesTheCloudKeyboard() = with(p) {
        val activity = connected()
        activity.openAssistant()
        val switch = activity.binding.includeAssistant.switchLocalKeyboard
        runUntil { switch.visibility == View.VISIBLE }
        switch.performClick()
        assertEquals("softinput>switch:local", toCloud().last())
        runUntil { !PersonalConfig.getBoolean("KEY_IS_USE_LOCAL_KEYBOARD", true) }
        // The switch closes the panel.
        assertEquals(View.GONE, activity.binding.includeAssistant.clAssistantBackground.visibility)
    }

    @Test
    fun streamQualityChosenInThePanelIsSentToTheCloud() = with(p) {
        val activity = connected()
        activity.openAssistant()
        val list = activity.binding.includeAssistant.rvAssistantStreamQuality
        runUntil { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // 720P of the built-in levels; the multiplier is 1 below level 3.
        assertEquals("strmQuality>max_br:2000", toCloud().last())
        runUntil { activity.getViewModel(PhoneViewModel::class.java).curBitrate.value == "2000" }
    }

    @Test
    fun debugModeOverlayShowsEveryTagOfTheSession() = with(p) {
        runBlocking { PersonalConfig.setBoolean("KEY_IS_DEBUG_MODE", true) }
        val activity = connected()
        val label = activity.binding.tvTotalQuality
        // Every 2 s: the backend's full tag list (uuid, rtt, network_lost); no stats flow here.
        runUntil { label.text.endsWith("/-/-") }
        assertEquals(View.VISIBLE, activity.binding.llQualityUi2.visibility)
        assertEquals(backend.user(user.uid)!!.phone.session!!.id + "/-/-", label.text.toString())
    }

    @Test
    fun recordedMomentIsSavedOnlyWithFreeSpace() = with(p) {
        Account.isAlwaysRecordVideo = true
        Account.isShowTikTokShare = true
        val activity = connected()
        activity.openAssistant()
        val record = activity.binding.includeAssistant.tvRecordVideo
        runUntil { record.visibility == View.VISIBLE }
        record.performClick()
        assertEquals(activity.getString(R.string.left_space_not_enough), ShadowToast.getTextOfLatestToast())

        ShadowStatFs.registerStats(activity.externalCacheDir, 1_000_000, 1_000_000, 1_000_000)
        activity.openAssistant()
        record.performClick()
        runUntil { activity.binding.tvTopTip.text.toString() == activity.getString(R.string.saved) }
        assertEquals(View.VISIBLE, activity.binding.tvTopTip.visibility)
    }
}
