package com.galtario.cloudphone.phone

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.phone.ui.GameStuckRestartTip
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.floatingview.weight.FloatingView
import com.mivevia.nenlysdk.MiveviaCloudGamingHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * In game, on the play screen reached from the start signed in and home's tap on a game: the
 * assistant panel opened from its floating button and each of its actions reaching the cloud phone
 * through the presenter.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneInGameTest {

    private lateinit var p: PlayScreen
    private val gameTitle = "Block Puzzle"

    @Before
    fun setUp() {
        p = PlayScreen(direct = false)
    }

    @After
    fun tearDown() {
        Account.isAlwaysRecordVideo = false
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
        val activity = fromHome(gameTitle)
        activity.openAssistant()
        activity.binding.includeAssistant.tvInGameBack.performClick()
        assertEquals("keycode>4", toCloud().last())
        // A second tap within 300 ms is dropped.
        activity.binding.includeAssistant.tvInGameBack.performClick()
        assertEquals(1, toCloud().count { it == "keycode>4" })
    }

    @Test
    fun localKeyboardSwitchedOffUsesTheCloudKeyboard() = with(p) {
        val activity = fromHome(gameTitle)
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
        val activity = fromHome(gameTitle)
        activity.openAssistant()
        val list = activity.binding.includeAssistant.rvAssistantStreamQuality
        runUntil { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first of the backend's video levels (its user info's, stored at home's start); the
        // multiplier is 1 below level 3.
        assertEquals("strmQuality>max_br:4000", toCloud().last())
        runUntil { activity.getViewModel(PhoneViewModel::class.java).curBitrate.value == "4000" }
    }

    @Test
    fun debugModeOverlayShowsEveryTagOfTheSession() = with(p) {
        // Debug mode, as DebugModeActivity stores it.
        val activity = fromHome(gameTitle) { runBlocking { PersonalConfig.setBoolean("KEY_IS_DEBUG_MODE", true) } }
        val label = activity.binding.tvTotalQuality
        // Every 2 s: the level of the stream's bitrate (the backend's level 1), then the backend's full
        // tag list (uuid, rtt, network_lost); no stats flow here.
        runUntil { label.text.endsWith("/-/-") }
        assertEquals(View.VISIBLE, activity.binding.llQualityUi2.visibility)
        assertEquals("1/" + backend.user(user.uid)!!.phone.session!!.id + "/-/-", label.text.toString())
    }

    @Test
    fun recordedMomentIsSavedOnlyWithFreeSpace() = with(p) {
        // Recording on, as remote config's KEY_CLIENT_IS_RECORD_VIDEO gives it at the start.
        val activity = fromHome(gameTitle) { Account.isAlwaysRecordVideo = true }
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

    @Test
    fun watermarkPositionChosenInThePanelMovesTheQualityLabel() = with(p) {
        val activity = fromHome(gameTitle)
        val panel = activity.binding.includeAssistant
        val anchors = { (activity.binding.llQuality.layoutParams as LayoutParams).let { it.leftToLeft to it.rightToRight } }
        // Right (2) is the default; each choice anchors the label to the parent's left, both sides or right.
        val choices = listOf(
            panel.tvWatermarkPositionLeft to (LayoutParams.PARENT_ID to LayoutParams.UNSET),
            panel.tvWatermarkPositionCenter to (LayoutParams.PARENT_ID to LayoutParams.PARENT_ID),
            panel.tvWatermarkPositionRight to (LayoutParams.UNSET to LayoutParams.PARENT_ID),
        )
        for ((choice, expected) in choices) {
            activity.openAssistant()
            choice.performClick()
            runUntil { anchors() == expected }
            assertEquals(activity.getColor(R.color.purple_818CF8), choice.currentTextColor)
            assertEquals(View.GONE, panel.clAssistantBackground.visibility)
        }
    }

    @Test
    fun gameStuckTipAndTheAssistantRestartTheCloudGame() = with(p) {
        // The backend's catalogue gives Turbo Racer a restart tip.
        val tip = "Stuck on the start line? Restart the game."
        val activity = fromHome("Turbo Racer")
        // Once connected, the game's restart tip is shown.
        runUntil { activity.shown<GameStuckRestartTip>()?.view != null }
        val dialog = activity.shown<GameStuckRestartTip>()!!.requireView()
        assertEquals(tip, dialog.findViewById<TextView>(R.id.tv_secure_tip).text.toString())
        dialog.findViewById<View>(R.id.tv_single).performClick()
        runUntil { activity.shown<GameStuckRestartTip>() == null }

        activity.openAssistant()
        val restart = activity.binding.includeAssistant.tvInGameRestartGame
        assertEquals(View.VISIBLE, restart.visibility)
        assertEquals(View.GONE, activity.binding.includeAssistant.tvInGameRestartGame2.visibility)
        restart.performClick()
        assertEquals("game>restart", toCloud().last())
        assertEquals(View.GONE, activity.binding.includeAssistant.clAssistantBackground.visibility)
    }

    @Test
    fun assistantRewardAdAddsTheServersInGameMinutes() = with(p) {
        // Home loads the ad config at its start, before it starts a game.
        val activity = fromHome(gameTitle)
        activity.openAssistant()
        val button = activity.binding.includeAssistant.viewAdGuideClick
        runUntil { button.visibility == View.VISIBLE && button.isEnable }
        val before = backend.user(user.uid)!!.phone.timeLeftSec()
        val sent = toCloud().size
        button.getChildAt(0).performClick()
        runUntil { activity.shown<TitleContentDialog>() != null }
        val dialog = activity.shown<TitleContentDialog>()!!
        assertEquals(activity.getString(R.string.ad_reward_earn_content, "10"), dialog.arguments?.getString("key_content"))
        // The backend's 10 in-game minutes, less the seconds played meanwhile.
        assertTrue(backend.user(user.uid)!!.phone.timeLeftSec() - before in 9 * 60L..10 * 60L)
        // The stream's video is off while the ad plays.
        assertEquals(listOf("toggleVideo>off", "toggleVideo>on"), toCloud().drop(sent).filter { it.startsWith("toggleVideo") })
    }

    @Test
    fun textTypedWhereTheCloudAsksForInputReachesTheCloud() = with(p) {
        val activity = fromHome(gameTitle)
        val et = activity.binding.et
        assertEquals(View.INVISIBLE, et.visibility)
        // The cloud game focuses a text field (type 1, action done) holding "ab", the cursor at its end.
        val cloud = MiveviaCloudGamingHelper.getHelper().peerConnectionController
        cloud.onSoftInputMethodEvent(null, "show:1,6:2,2:ab")
        runUntil { et.visibility == View.VISIBLE }
        assertEquals("ab", et.text.toString())
        et.text!!.append("c")
        // The change, the end of composing, then the cursor after the "c".
        assertEquals(
            listOf("softinput>text_change:1:2,0,c", "softinput>finish_ct", "softinput>sel_change:2:3,3"),
            toCloud().takeLast(3)
        )
        et.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("softinput>action:6", toCloud().last())
        cloud.onSoftInputMethodEvent(null, "hide")
        runUntil { et.visibility == View.INVISIBLE }
        // Each focus makes a new input connection; their hide checks share one timer thread.
        val threads = { Thread.getAllStackTraces().keys.filter { it.name.startsWith("pool-") } }
        val before = threads()
        repeat(3) { et.onCreateInputConnection(EditorInfo())!!.finishComposingText() }
        assertTrue(threads().minus(before.toSet()).size <= 1)
    }
}
