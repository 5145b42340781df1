package com.galtario.cloudphone.phone

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galtario.backend.StandInBackend
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.DataStore
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.ConnectErrorDialog
import com.galtario.cloudphone.phone.ui.ExitGameConfirmDialog
import com.galtario.cloudphone.phone.ui.LimitBandWidthDialog
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.ui.QueueTipDialog
import com.galtario.cloudphone.phone.viewmodel.ConnectErrorViewModel
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.view.ConfirmDialog
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The play screen's jobs, from PhoneActivity started with the extras home puts, against the
 * stand-in backend, its coordinator and the SDK stand-ins: connect, queue, server codes, exit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSessionTest {

    private val backend = StandInBackend.start()
    private val user = backend.createUser()
    private val game = "com.example.turboracer"
    private lateinit var controller: ActivityController<PhoneActivity>

    @Before
    fun setUp() {
        PhoneApplication.application = RuntimeEnvironment.getApplication()
        if (DataStore.getDataStore() == null) DataStore.init(PhoneApplication.application)
        BaseRetrofit.baseUrl = backend.url
        TokenManager.token = user.token
        TokenManager.uid = user.uid
        Account.userId = user.uid
        Account.androidId = user.androidId
        // The region chosen in Settings (server 3), so that its capacity decides the answer.
        runBlocking { PublicConfig.setInt("KEY_SELECT_SERVER_ID", 3) }
        // Firebase's session thread finds no service under Robolectric: its error is printed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    @After
    fun tearDown() = backend.shutdown()

    /** PhoneActivity with the extras HomeFragment.clickGame puts for a free level-1 user. */
    private fun start(): PhoneActivity {
        val intent = Intent(PhoneApplication.application, PhoneActivity::class.java)
            .putExtra("key_android_id", user.androidId)
            .putExtra("key_pkg_name", game)
            .putExtra("key_uid", user.uid)
            .putExtra("key_token", user.token)
            .putExtra("key_game_name", "Turbo Racer")
            .putExtra("key_show_buy", true)
            .putExtra("key_is_show_queue", true)
            .putExtra("key_is_paid", false)
            .putExtra("key_base_url", backend.url)
        controller = Robolectric.buildActivity(PhoneActivity::class.java, intent).setup()
        return controller.get()
    }

    /** Runs the main looper 100 ms a turn until [done] holds (30 s of real time at most). */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun PhoneActivity.status() = getViewModel(PhoneViewModel::class.java).connectStatus.value

    private inline fun <reified T : Fragment> PhoneActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Calls the backend as another signed-in client would. */
    private fun post(token: String, path: String, json: String) {
        val request = Request.Builder().url(backend.url + path.removePrefix("/")).header("X-User-Token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun tapOnAGameReachesTheConnectedPlayScreen() {
        val activity = start()
        runUntil { activity.status() == ConnectStatus.CONNECTED }
        assertEquals(game, backend.user(user.uid)!!.phone.session?.game)
        assertTrue(!activity.binding.viewPhoneLoading.isShown)
    }

    @Test
    fun fullServerQueuesUntilASessionEnds() {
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
    fun serverCodesEndInTheirDialogs() {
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

    @Test
    fun confirmedExitEndsTheSessionThroughHome() {
        val activity = start()
        runUntil { activity.status() == ConnectStatus.CONNECTED }
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.shown<ExitGameConfirmDialog>()?.view != null }
        activity.shown<ExitGameConfirmDialog>()!!.binding.tvRight.performClick()
        runUntil { activity.isFinishing }
        controller.pause().stop().destroy()
        val sent = shadowOf(PhoneApplication.application).broadcastIntents.last()
        assertEquals("disconnect_game", sent.getStringExtra("action"))
        // HomeActivity's receiver (not in the build yet) hands the extras to the home
        // PhoneViewModel.disconnect, which ends the session on the backend.
        var ended = false
        com.galtario.cloudphone.home.viewmodel.PhoneViewModel(PhoneApplication.application)
            .disconnect(sent.getStringExtra("android_id")!!, sent.getStringExtra("game_name")!!) { ended = true }
        runUntil { ended }
        assertNull(backend.user(user.uid)!!.phone.session)
        assertEquals(game, backend.user(user.uid)!!.history.last().game)
    }
}
