package com.galtario.cloudphone.business

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.cloudphone.AppDriver
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The ad tests' start: the stand-in backend with a new signed-in user, the app pointed at it, and a
 * resumed activity for the ad code to show on.
 */
class SignedInActivity {
    val backend: StandInBackend = shared
    val user = backend.createUser()
    val activity: FragmentActivity

    init {
        AppDriver.signInDirectly(backend, user)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Seconds of play time the backend holds for the user. */
    fun timeLeftSec() = backend.user(user.uid)!!.phone.timeLeftSec()

    /** Runs the main looper until [done] holds (10 s of real time at most). */
    fun runUntil(done: () -> Boolean) = AppDriver.runUntil(10, done)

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
