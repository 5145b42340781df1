/*
 * Drives the login screens under Robolectric, with a new StandInBackend for each test. Google
 * sign-in is simulated by taking the request LoginActivity starts for a result and returning that
 * same intent as the result, with or without its id_token extra. The other tests begin from a
 * login stored beforehand. They follow what happens when the backend refuses the token and when
 * the user logs out from settings. Each test checks which activities were started and what uid is
 * left in storage.
 */
package com.galtario.cloudphone.login

import android.app.Activity
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.settings.LogOutDialog
import com.galtario.cloudphone.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login job: Google sign-in through the backend's /login/google, and the ways back: log out, invalid token. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // Storage is awaited and the app is pointed at this backend before any activity of the
        // test is built.
        backend = StandInBackend.start()
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Taps "Sign in with Google" and hands the sign-in result back, [withIdToken] or without. */
    private fun signInWithGoogle(withIdToken: Boolean): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.cl_login).performClick()
        // Takes the activity LoginActivity asked to start for a result, then clears the
        // started-activity queue so later waits see only what follows the sign-in.
        val request = shadowOf(login).nextStartedActivityForResult
        shadowOf(login.application).clearNextStartedActivities()
        val result = request.intent
        // Without the id_token extra the result has no token. The refused-login test relies on
        // this to get the backend's error.
        if (!withIdToken) result.removeExtra("id_token")
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result)
        return login
    }

    @Test
    fun googleSignInStoresTheBackendsLoginAndOpensHome() {
        val login = signInWithGoogle(withIdToken = true)
        // Exactly one activity must start within 20 seconds, and it must be home, flagged as
        // opened from login.
        val home = AppDriver.run(20) { it.isNotEmpty() }.single()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(true, home.getBooleanExtra(HomeActivity.KEY_IS_FORM_LOGIN, false))
        // The stored uid must belong to a backend user whose subject has "google" before its
        // colon.
        val uid = PublicConfig.getString("key_uid")!!
        assertEquals("google", backend.user(uid)!!.subject.substringBefore(':'))
        assertFalse(PersonalConfig.getString("google_my_token").isNullOrEmpty())
        assertEquals(true, login.isFinishing)
    }

    @Test
    fun aRefusedLoginShowsTheBackendsMessageAndStays() {
        // The toast compared below holds the backend's own error text. The login screen must stay
        // open and start nothing.
        val login = signInWithGoogle(withIdToken = false)
        AppDriver.run(20) { ShadowToast.getLatestToast() != null }
        assertEquals("invalid parameter", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun anInvalidTokenSendsTheUserBackToLogin() {
        // The uid belongs to a real user of this backend, but the token is not the one the backend
        // issued, so only the token is wrong.
        AppDriver.storeLogin(backend.createUser().uid, "expired-token")
        AppDriver.launch()
        // Splash trusts the stored login and opens home; home's first call answers 40001.
        val started = AppDriver.run(60, follow = true) { it.size >= 2 }
        assertEquals(
            listOf(HomeActivity::class.java.name, LoginActivity::class.java.name),
            started.map { it.component!!.className }
        )
        // After the user is sent back, the uid may be empty or missing; orEmpty treats both cases
        // alike.
        assertEquals("", PublicConfig.getString("key_uid").orEmpty())
    }

    @Test
    fun logOutFromSettingsClearsTheStoredLoginAndOpensLogin() {
        val user = backend.createUser()
        AppDriver.storeLogin(user.uid, user.token)
        // TokenManager is set by hand as well as storage because home and settings are built
        // directly, not through the launcher.
        TokenManager.uid = user.uid
        TokenManager.token = user.token
        // Home is built first so the test can check that logging out from settings also finishes
        // it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.tv_log_out).performClick()
        AppDriver.run(2)
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<LogOutDialog>().single()
        // Clears activities started so far, so the run below sees only the one the confirm button
        // starts.
        shadowOf(home.application).clearNextStartedActivities()
        AppDriver.click(dialog.requireView(), settings.getString(R.string.me_logout_confirm))
        val started = AppDriver.run(10) { it.isNotEmpty() }
        assertEquals(LoginActivity::class.java.name, started.single().component!!.className)
        assertEquals(true, home.isFinishing && settings.isFinishing)
        // The stored ids are cleared in the background.
        AppDriver.run(5) { PublicConfig.getString("key_uid").isNullOrEmpty() }
        assertEquals("", PublicConfig.getString("key_uid").orEmpty())
    }
}
