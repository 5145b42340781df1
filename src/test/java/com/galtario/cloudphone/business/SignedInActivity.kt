package com.galtario.cloudphone.business

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galtario.backend.StandInBackend
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.storage.DataStore
import com.galtario.base.util.BaseRetrofit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The ad tests' start: the stand-in backend with a new signed-in user, the app pointed at it, and a
 * resumed activity for the ad code to show on.
 */
class SignedInActivity {
    val backend: StandInBackend = shared
    val user = backend.createUser()
    val activity: FragmentActivity

    init {
        PhoneApplication.application = RuntimeEnvironment.getApplication()
        if (DataStore.getDataStore() == null) DataStore.init(PhoneApplication.application)
        BaseRetrofit.baseUrl = backend.url
        TokenManager.token = user.token
        TokenManager.uid = user.uid
        Account.userId = user.uid
        // Firebase's session thread finds no service to bind under Robolectric and throws; the
        // host's default handler would end the test JVM, so the error is printed instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Seconds of play time the backend holds for the user. */
    fun timeLeftSec() = backend.user(user.uid)!!.phone.timeLeftSec()

    /**
     * Runs the main looper, its clock 100 ms on a turn, and waits for the network threads until
     * [done] holds (10 s of real time at most).
     */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Runs what the main looper holds now. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The content text of the dialog of type [T] that is showing, if any. */
    inline fun <reified T> dialogText(): String? = activity.supportFragmentManager.fragments
        .filterIsInstance<T>().lastOrNull()
        ?.let { (it as androidx.fragment.app.Fragment).arguments?.getString("key_content") }

    fun close() {
        TokenManager.logOut()
        Account.logout()
    }

    companion object {
        /** One backend for the ad tests of this class loader: each test signs in its own user. */
        private val shared: StandInBackend by lazy { StandInBackend.start() }
    }
}
