package com.galtario.cloudphone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtario.backend.StandInBackend
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.DataStore
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.settings.SettingsActivity
import com.galtario.host.HostApplicationShadow
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test host's part of a start: storage ready, the app pointed at the stand-in backend, activities
 * started by the app created as Android would, the main looper run while background work ends.
 */
object AppDriver {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Waits until this test's Application has opened its own storage and loaded the cached user
     * (on IO, slow on a loaded machine), so that no test ends while that start is still reading.
     */
    fun awaitStorage() {
        check(HostApplicationShadow.userDataReady.await(60, TimeUnit.SECONDS)) { "storage not ready" }
    }

    /**
     * Stores the backend as the app's API host ("last_test_ok_host") and applies it as
     * BaseApplication does when it finds the setting at start.
     */
    fun pointAt(backend: StandInBackend) {
        runBlocking { PersonalConfig.setString("last_test_ok_host", backend.url) }
        BaseRetrofit.baseUrl = backend.url
    }

    /** Stores a signed-in user as the login screen does, or none. */
    fun storeLogin(uid: String, token: String) {
        runBlocking {
            PublicConfig.setString("key_uid", uid)
            PersonalConfig.setUid(uid)
            PersonalConfig.setString("google_my_token", token)
        }
    }

    /**
     * For tests that start no app (a plain Application, or a screen built directly): the app's
     * context and store, the backend as API host and [user] signed in, as a restored session
     * leaves them.
     */
    fun signInDirectly(backend: StandInBackend, user: StandInBackend.Credentials) {
        PhoneApplication.application = RuntimeEnvironment.getApplication()
        if (DataStore.getDataStore() == null) DataStore.init(PhoneApplication.application)
        BaseRetrofit.baseUrl = backend.url
        TokenManager.token = user.token
        TokenManager.uid = user.uid
        Account.userId = user.uid
        // Firebase's session thread finds no service to bind under Robolectric and throws; the
        // host's default handler would end the test JVM, so the error is printed instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    /** Launches the manifest's launcher activity. */
    fun launch(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controllers.clear()
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<out Activity> {
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().also { controllers += it }
    }

    /**
     * Launches the app (signed in) and waits until home shows [title] and holds it in the games of
     * the user's level, which a tap on a game looks up (before that, a tap shows the network-error
     * toast, as the code says).
     */
    fun openHome(title: String): HomeActivity {
        launch()
        run(40, follow = true) {
            (AppLifeCycleManager.topActivity as? HomeActivity)?.let { home ->
                title in texts(home) &&
                    home.getViewModel<HomeViewModel>().curLevelGamesLiveData.value.orEmpty().any { it.title == title }
            } == true
        }
        return AppLifeCycleManager.topActivity as HomeActivity
    }

    /** Launches the app (signed in) and taps home's Me tab once home is up. */
    fun openMeTab(): HomeActivity {
        launch()
        run(40, follow = true) { AppLifeCycleManager.topActivity is HomeActivity }
        val home = AppLifeCycleManager.topActivity as HomeActivity
        run(5) { home.findViewById<View>(R.id.navigation_me) != null }
        home.findViewById<View>(R.id.navigation_me).performClick()
        run(1)
        return home
    }

    /**
     * Taps the settings icon of home's Me tab and waits until Settings shows its experimental row
     * (once the catalogue has a rollback game).
     */
    fun openSettings(home: HomeActivity): SettingsActivity {
        home.findViewById<View>(R.id.iv_settings).performClick()
        run(5, follow = true) { AppLifeCycleManager.topActivity is SettingsActivity }
        val settings = AppLifeCycleManager.topActivity as SettingsActivity
        run(10) { settings.findViewById<View>(R.id.tv_experimental_feature).isShown }
        return settings
    }

    /**
     * Runs the main looper (its clock and real time) until [done] holds or [seconds] pass, and
     * destroys the started activities that finish, as Android does; returns the intents of
     * activities the app started meanwhile, started too when [follow].
     */
    fun run(
        seconds: Int,
        follow: Boolean = false,
        done: (List<Intent>) -> Boolean = { false }
    ): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end && !done(started)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers -= it }
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                started += next
                if (follow && next.component != null) {
                    start(next)
                }
                continue
            }
            Thread.sleep(50)
        }
        return started
    }

    /** Runs the main looper, its clock 100 ms a turn, until [done] holds; fails after [seconds] of real time. */
    fun runUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done] holds, at most 30 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The texts that the activity's window shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts shown under [root]. */
    fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    /** The views shown under [root], [root] first. */
    fun views(root: View): List<View> {
        val views = mutableListOf<View>()
        fun visit(view: View) {
            if (!view.isShown) return
            views += view
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return views
    }

    /** Taps the first shown view under [root] that holds [text] and handles clicks, or sits in one that does. */
    fun click(root: View, text: String) {
        views(root).filter { it is TextView && it.text.toString() == text }.firstNotNullOf {
            var view: View? = it
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view
        }.performClick()
    }
}
