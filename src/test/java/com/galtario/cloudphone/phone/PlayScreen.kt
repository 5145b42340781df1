package com.galtario.cloudphone.phone

import android.content.Intent
import androidx.fragment.app.Fragment
import com.galtario.backend.StandInBackend
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * The play-screen tests' start: the stand-in backend with a signed-in free user, the app pointed at
 * it, and PhoneActivity started with the extras HomeFragment.clickGame puts for that user; or, when
 * not [direct], reached as the program does it ([fromHome]).
 */
class PlayScreen(direct: Boolean = true) {
    val backend: StandInBackend = StandInBackend.start()
    val user = backend.createUser()
    val game = "com.example.turboracer"
    lateinit var controller: ActivityController<PhoneActivity>

    init {
        if (direct) signIn()
    }

    private fun signIn() {
        AppDriver.signInDirectly(backend, user)
        Account.androidId = user.androidId
        // The region chosen in Settings (server 3), so that its capacity decides the answer.
        runBlocking { PublicConfig.setInt("KEY_SELECT_SERVER_ID", 3) }
    }

    /** Starts the play screen with those extras. */
    fun start(): PhoneActivity {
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

    /**
     * The app started signed in as [user], home's tap on the game [title], and the connected play
     * screen it opens; [onHome] runs once home shows the game, before the tap.
     */
    fun fromHome(title: String, onHome: () -> Unit = {}): PhoneActivity {
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        AppDriver.storeLogin(user.uid, user.token)
        val home = AppDriver.openHome(title)
        onHome()
        AppDriver.click(home.findViewById(R.id.rv), title)
        AppDriver.run(30, follow = true) { (AppLifeCycleManager.topActivity as? PhoneActivity)?.status() == ConnectStatus.CONNECTED }
        return AppLifeCycleManager.topActivity as PhoneActivity
    }

    /** Starts the play screen and waits for the connected state. */
    fun connected() = start().also { a -> runUntil { a.status() == ConnectStatus.CONNECTED } }

    /** Runs the main looper 100 ms a turn until [done] holds (30 s of real time at most). */
    fun runUntil(done: () -> Boolean) = AppDriver.runUntil(30, done)

    fun PhoneActivity.status() = getViewModel(PhoneViewModel::class.java).connectStatus.value

    inline fun <reified T : Fragment> PhoneActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Messages the data channel carried to the cloud phone, oldest first. */
    fun toCloud() = ShadowLog.getLogsForTag("PeerConnectionClient").map { it.msg }
        .filter { it.startsWith("to cloud: ") }.map { it.removePrefix("to cloud: ") }

    /** Calls the backend as another signed-in client would. */
    fun post(token: String, path: String, json: String) {
        val request = Request.Builder().url(backend.url + path.removePrefix("/")).header("X-User-Token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }
}
