package com.galtario.cloudphone.phone

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtario.backend.StandInBackend
import com.galtario.base.constants.Constants
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.settings.ExperimentalFeatureActivity
import com.galtario.cloudphone.settings.UseSpecialServerActivity
import com.privilin.hmcp.HmcpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rollback server from the start: a game confirmed on the special-server screen is played
 * through the PriviLin presenter.
 */
@RunWith(RobolectricTestRunner::class)
class HMRollbackTest {

    private val game = "com.example.dungeonquest"
    private lateinit var backend: StandInBackend
    private lateinit var user: StandInBackend.Credentials

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        // The user is created on the running backend before its uid and token are stored as the
        // app's login.
        user = backend.createUser()
        AppDriver.storeLogin(user.uid, user.token)
    }

    /**
     * Shutting the backend after each test lets the next setUp start a new one with no earlier
     * users or sessions.
     */
    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aGameConfirmedForTheRollbackServerPlaysThroughThePriviLinPresenter() {
        val home = AppDriver.openHome("Dungeon Quest")
        // Me tab, Settings, Experimental feature, Use special server.
        home.findViewById<View>(R.id.navigation_me).performClick()
        AppDriver.run(1)
        val settings = AppDriver.openSettings(home)
        AppDriver.click(settings.window.decorView, settings.getString(R.string.experiment_feature))
        // The cast on the next line relies on this wait having seen the experimental-feature
        // screen on top.
        AppDriver.run(5, follow = true) { AppLifeCycleManager.topActivity is ExperimentalFeatureActivity }
        val experimental = AppLifeCycleManager.topActivity as ExperimentalFeatureActivity
        experimental.findViewById<View>(R.id.tv_use_special_server).performClick()
        AppDriver.run(5, follow = true) { AppLifeCycleManager.topActivity is UseSpecialServerActivity }
        val special = AppLifeCycleManager.topActivity as UseSpecialServerActivity
        val list = special.findViewById<RecyclerView>(R.id.rv_special)
        // The backend's one game with has_hm_rollback is listed; a tap confirms it, a second
        // returns it to the regular server, a third confirms it again.
        AppDriver.run(10) { list.adapter?.itemCount == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Each tap is checked twice, first in the stored config and then in Account's copy, which
        // must agree; the second tap leaves both empty.
        AppDriver.run(5) { PersonalConfig.getString(Constants.KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST) == game }
        assertEquals(game, Account.confirmRollbackGameList)
        // The click is made inside the wait, so it is retried until position 0 has a view holder
        // again after the list rebinds; performClick returns true once a click listener ran.
        AppDriver.run(5) { list.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true }
        AppDriver.run(5) { PersonalConfig.getString(Constants.KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST) == "" }
        assertEquals("", Account.confirmRollbackGameList)
        AppDriver.run(5) { list.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true }
        AppDriver.run(5) { PersonalConfig.getString(Constants.KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST) == game }

        // Back to home's list, where a tap on the game plays it on the rollback server.
        listOf(special, experimental, settings).forEach { it.findViewById<View>(R.id.iv_back).performClick() }
        // The three back taps close special, experimental and settings in that order; the home tab
        // is then selected and the next line waits until home is on top again.
        home.findViewById<View>(R.id.navigation_home).performClick()
        AppDriver.run(2) { AppLifeCycleManager.topActivity === home }
        AppDriver.click(home.findViewById(R.id.rv), "Dungeon Quest")
        val phone = backend.user(user.uid)!!.phone
        AppDriver.run(30, follow = true) {
            (AppLifeCycleManager.topActivity as? PhoneActivity)
                ?.getViewModel(PhoneViewModel::class.java)?.connectStatus?.value == ConnectStatus.CONNECTED &&
                phone.session != null
        }
        val play = AppLifeCycleManager.topActivity as PhoneActivity
        // hmGaming shown and cloudGaming gone mean the PriviLin player view, not the other stream
        // view, was chosen for this game.
        assertEquals(View.VISIBLE, play.binding.hmGaming.visibility)
        assertEquals(View.GONE, play.binding.cloudGaming.visibility)
        // /privilin/connected opened the backend's session with the player's cloud id.
        assertEquals(game, phone.session!!.game)
        // The backend's session must record the same cloud id that the HmcpManager singleton holds
        // once the game is connected.
        assertEquals(HmcpManager.getInstance().cloudId, phone.session!!.instance)
    }
}
