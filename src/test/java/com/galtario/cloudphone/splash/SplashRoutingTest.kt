/*
 * Checks where the splash screen sends the app. Each test starts a StandInBackend and points the
 * app at it, then sets up the state to test: no login, a stored login, an account pending
 * deletion, or a maintenance notice. After AppDriver.launch(), routeFromSplash reads the first
 * activity started. The maintenance tests instead look for ServerMaintainDialog on the splash
 * activity while no activity starts, then clear the notice and expect the route to login.
 */
package com.galtario.cloudphone.splash

import androidx.fragment.app.FragmentActivity
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.login.LoginActivity
import com.galtario.cloudphone.me.viewmodel.MeViewModel
import com.galtario.cloudphone.settings.AccountCancelDeleteActivity
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash job: it waits for the host, maintenance and ad checks, then routes by the stored login. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
    }

    @After
    fun tearDown() = backend.shutdown()

    /** The activity the splash opens, by class name. */
    private fun routeFromSplash(seconds: Int = 30): String? =
        AppDriver.run(seconds) { it.isNotEmpty() }.firstOrNull()?.component?.className

    @Test
    fun withoutStoredLoginSplashOpensLogin() {
        AppDriver.launch()
        assertEquals(LoginActivity::class.java.name, routeFromSplash())
    }

    @Test
    fun storedLoginOpensHome() {
        val user = backend.createUser()
        AppDriver.storeLogin(user.uid, user.token)
        AppDriver.launch()
        assertEquals(HomeActivity::class.java.name, routeFromSplash())
    }

    @Test
    fun anAccountPendingDeletionOpensTheCancelDeletionScreen() {
        val user = backend.createUser()
        AppDriver.storeLogin(user.uid, user.token)
        // TokenManager needs the login for the view model calls below, which run before any
        // launch.
        TokenManager.uid = user.uid
        TokenManager.token = user.token
        // The user asked to delete the account; the next user info call stores status 98 and the
        // destroy time (days ahead), which splash reads.
        val app = RuntimeEnvironment.getApplication()
        SettingViewModel(app).userDestroy({}, {})
        // Waits until the backend has the account at status 98.
        AppDriver.run(10) { backend.user(user.uid)!!.status == 98 }
        // Fetching user info copies status and destroyAt into Account, where splash reads them.
        MeViewModel(app).getUserInfo({}, {})
        AppDriver.run(10) { Account.status == 98 && Account.destroyAt > 0 }
        // destroyAt is in seconds, so it is multiplied by 1000 to compare with the current time in
        // milliseconds.
        assertTrue(Account.destroyAt * 1000L > System.currentTimeMillis())

        AppDriver.launch()
        assertEquals(AccountCancelDeleteActivity::class.java.name, routeFromSplash())
    }

    @Test
    fun maintenanceNoticeHoldsSplashUntilCleared() {
        val now = System.currentTimeMillis()
        // The notice runs from a minute ago (60_000 ms) to an hour ahead (3_600_000 ms), so it is
        // in force now.
        backend.setMaintenance(now - 60_000, now + 3_600_000, "Servers are being upgraded")
        val splash = AppDriver.launch().get() as FragmentActivity
        val dialog = { splash.supportFragmentManager.fragments.filterIsInstance<ServerMaintainDialog>().firstOrNull() }
        // The returned list of started activities must be empty: the dialog appears and splash
        // does not move on.
        assertTrue(AppDriver.run(15) { dialog() != null }.isEmpty())
        val texts = AppDriver.texts(dialog()!!.requireView())
        assertTrue(texts.toString(), "Servers are being upgraded" in texts)

        // The splash asks again every 10 s; once the notice is gone it moves on.
        backend.setMaintenance(0, 0, "")
        // The default 30 s wait is longer than the 10 s interval between checks.
        assertEquals(LoginActivity::class.java.name, routeFromSplash())
        assertEquals(null, dialog())
    }

    @Test
    fun aMaintenanceNoticeWithoutTitleShowsTheDefaultTitle() {
        val now = System.currentTimeMillis()
        // With no title, the dialog shows the maintenance_break string.
        backend.setMaintenance(now - 60_000, now + 3_600_000, "Servers are being upgraded", title = null)
        val splash = AppDriver.launch().get() as FragmentActivity
        val dialog = { splash.supportFragmentManager.fragments.filterIsInstance<ServerMaintainDialog>().firstOrNull() }
        assertTrue(AppDriver.run(15) { dialog() != null }.isEmpty())
        assertTrue(splash.getString(R.string.maintenance_break) in AppDriver.texts(dialog()!!.requireView()))
    }
}
