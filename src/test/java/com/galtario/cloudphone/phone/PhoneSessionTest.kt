package com.galtario.cloudphone.phone

import android.app.Application
import android.widget.TextView
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.ConnectErrorDialog
import com.galtario.cloudphone.phone.ui.LimitBandWidthDialog
import com.galtario.cloudphone.phone.ui.QueueTipDialog
import com.galtario.cloudphone.phone.viewmodel.ConnectErrorViewModel
import com.galtario.cloudphone.view.ConfirmDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The play screen's jobs, from PhoneActivity started with the extras home puts, against the
 * stand-in backend, its coordinator and the SDK stand-ins: queue and server codes (connect and exit
 * run from home in HomeScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSessionTest {

    private lateinit var p: PlayScreen

    @Before
    fun setUp() {
        p = PlayScreen()
    }

    @After
    fun tearDown() = p.backend.shutdown()

    @Test
    fun fullServerQueuesUntilASessionEnds() = with(p) {
        backend.setServerCapacity(3, 1)
        val other = backend.createUser()
        val otherGame = """{"android_id":"${other.androidId}","game_name":"$game","server_id":3}"""
        post(other.token, "/phone/connect", otherGame)
        val activity = start()
        runUntil { activity.shown<QueueTipDialog>()?.view != null }
        assertEquals("1", activity.shown<QueueTipDialog>()!!.requireView()
            .findViewById<TextView>(R.id.tv_position).text.toString())
        post(other.token, "/phone/disconnect", otherGame)
        // The queue is asked again every 5 s; the freed phone connects and the tip goes.
        runUntil { activity.status() == ConnectStatus.CONNECTED && activity.shown<QueueTipDialog>() == null }
        assertEquals(game, backend.user(user.uid)!!.phone.session?.game)
    }

    @Test
    fun serverCodesEndInTheirDialogs() = with(p) {
        // 30002: no play time left.
        backend.user(user.uid)!!.phone.freeSec = 0
        var activity = start()
        runUntil { activity.shown<LimitBandWidthDialog>() != null }
        assertNull(backend.user(user.uid)!!.phone.session)
        activity.finish()

        // 40029: the phone plays another game.
        backend.user(user.uid)!!.phone.freeSec = 600
        post(user.token, "/phone/connect", """{"android_id":"${user.androidId}","game_name":"com.example.blockpuzzle"}""")
        activity = start()
        runUntil { activity.shown<TitleContentDialog>() != null }
        assertEquals(activity.getString(R.string.too_many_request),
            activity.shown<TitleContentDialog>()!!.arguments?.getString(ConfirmDialog.KEY_TITLE))
        post(user.token, "/phone/disconnect", """{"android_id":"${user.androidId}","game_name":""}""")
        activity.finish()

        // 30001: the region is busy; reconnects show the code for 26 s, then the connect error dialog.
        backend.setServerCapacity(3, 0)
        activity = start()
        val errMsg = activity.binding.viewPhoneLoading.findViewById<TextView>(R.id.tv_error_msg)
        runUntil { errMsg.text.toString() == "(Error 30001:)" }
        // The retry window is wall-clock time: its start is moved back instead of waiting.
        activity.getViewModel(ConnectErrorViewModel::class.java).connectErrorManager.startTs -= 26_000
        runUntil { activity.shown<ConnectErrorDialog>() != null }
        assertEquals("(Error 30001:)", activity.shown<ConnectErrorDialog>()!!.arguments?.getString("KEY_ERR_MSG"))
    }
}
