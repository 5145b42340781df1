/*
 * Checks TestSelectGameActivity: its choices are written to PersonalConfig, shown again when the
 * screen reopens, and read by the request parameters and by PlayScreen for a test user. setUp
 * waits for storage and adds a coordinator URL to coordinatorList so the coordinator spinner can
 * offer it; tearDown removes it and resets the global plan value and the test-user flag. The local
 * waitFor and pick idle the main looper themselves, so the tests can set a spinner and then poll
 * PersonalConfig for the written value.
 */
package com.galtario.cloudphone.test

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.Spinner
import com.galtario.backend.CoordinatorStandIn
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.base.interceptor.CommonInterceptor
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.home.ui.HomeFragment
import com.galtario.cloudphone.phone.PlayScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debug screen a test user opens from the home title: what is picked there is stored under
 * the keys the play screen and the request parameters read, and comes first when the screen returns.
 */
@RunWith(RobolectricTestRunner::class)
class TestSelectGameActivityTest {

    /**
     * A URL added to coordinatorList for the test and removed in tearDown.
     */
    private val coordinator = "ws://127.0.0.1:9000"
    /**
     * Only the first test starts this backend; tearDown shuts it when set.
     */
    private var backend: StandInBackend? = null

    @Before
    fun setUp() {
        // BaseApplication starts the stores; the screen writes only once they are loaded.
        AppDriver.awaitStorage()
        coordinatorList.add(coordinator)
    }

    @After
    fun tearDown() {
        coordinatorList.remove(coordinator)
        // These globals live outside the test instance, so they are reset for later tests.
        TokenManager.plan_241223 = 0
        Account.isTestUser = false
        backend?.shutdown()
    }

    /**
     * Polls for up to 5000 ms, idling the main looper and sleeping 20 ms each round, then asserts
     * so a timeout fails showing expected and actual.
     */
    private fun <T> waitFor(expected: T, read: () -> T) {
        val end = System.currentTimeMillis() + 5000
        while (read() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, read())
    }

    private fun pick(spinner: Spinner, value: Any) {
        // Picks the first position whose item equals the value; throws if the spinner does not
        // offer it.
        val position = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == value }
        spinner.setSelection(position)
        // Idling runs the selection listener, which writes the choice.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choicesReachThePlayScreensSettingsAndTheRequests() {
        // A test user, as the backend's user info tells home at start, taps home's title.
        val server = StandInBackend.start().also { backend = it }
        AppDriver.pointAt(server)
        val user = server.createUser(testUser = true)
        AppDriver.storeLogin(user.uid, user.token)
        AppDriver.launch()
        // Waits up to 40 s until home is on top and the user info has marked the user as a test
        // user.
        AppDriver.run(40, follow = true) { AppLifeCycleManager.topActivity is HomeActivity && Account.isTestUser }
        val home = AppLifeCycleManager.topActivity as HomeActivity
        // Exactly one HomeFragment must be attached; the tap goes to its title.
        val title = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        title.requireView().findViewById<View>(R.id.tv_title).performClick()
        AppDriver.run(5, follow = true) { AppLifeCycleManager.topActivity is TestSelectGameActivity }
        val activity = AppLifeCycleManager.topActivity as TestSelectGameActivity
        pick(activity.findViewById(R.id.spinner_coordinator), coordinator)
        pick(activity.findViewById(R.id.spinner_locale), 22)
        pick(activity.findViewById(R.id.spinner_plan_2), 3L)
        // A game is chosen from the field's suggestions.
        val game = activity.findViewById<AutoCompleteTextView>(R.id.spinner_game)
        // A list view built on the field's adapter only serves as the parent passed to the click
        // listener.
        val suggestions = ListView(activity).apply { adapter = game.adapter }
        val terraria = (0 until game.adapter.count).first {
            (game.adapter.getItem(it) as TestSelectGameActivity.GameOption).pkg == "YZGAME0100E46006708000"
        }
        // Calls the listener as a tap on that suggestion would.
        game.onItemClickListener.onItemClick(suggestions, null, terraria, 0)

        waitFor(coordinator) { PersonalConfig.getString("TestSelectGameActivity_SELECT_COORDINATOR") }
        waitFor("YZGAME0100E46006708000") { PersonalConfig.getString("TestSelectGameActivity_SELECT_GAME") }
        waitFor(22) { PersonalConfig.getInt(KEY_SELECT_LOCALE_SERVER_ID) }
        waitFor(3L) { PersonalConfig.getLong(KEY_PLAN_2_PARAM) }
        // Plan 2 also goes out on every backend request.
        assertEquals("3", CommonInterceptor().buildCommonParams()["plan_241223"])
    }

    @Test
    fun storedChoicesComeFirstWhenTheScreenReturns() {
        val first = Robolectric.buildActivity(TestSelectGameActivity::class.java).setup()
        pick(first.get().findViewById(R.id.spinner_coordinator), coordinator)
        pick(first.get().findViewById(R.id.spinner_plan_1), 2L)
        waitFor(coordinator) { PersonalConfig.getString("TestSelectGameActivity_SELECT_COORDINATOR") }
        waitFor(2L) { PersonalConfig.getLong(KEY_PLAN_1_PARAM) }
        // The first screen is destroyed so the second reads only what was stored.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(TestSelectGameActivity::class.java).setup().get()
        assertEquals(coordinator, again.findViewById<Spinner>(R.id.spinner_coordinator).selectedItem)
        assertEquals(2L, again.findViewById<Spinner>(R.id.spinner_plan_1).selectedItem)
        // An unknown locale keeps the list order: Asia first.
        assertEquals(3, again.findViewById<Spinner>(R.id.spinner_locale).selectedItem)
    }

    @Test
    fun aTestUsersStoredChoicesReachThePlayScreen() {
        val screen = PlayScreen()
        Account.isTestUser = true
        try {
            // Home's tap asks for another game, and Settings chose server 3: the stored choices win.
            runBlocking {
                PersonalConfig.setString("TestSelectGameActivity_SELECT_GAME", "com.example.dungeonquest")
                PersonalConfig.setInt(KEY_SELECT_LOCALE_SERVER_ID, 22)
            }
            screen.connected()
            // The session on PlayScreen's backend carries the stored game and locale server.
            val session = screen.backend.user(screen.user.uid)!!.phone.session!!
            assertEquals("com.example.dungeonquest" to 22, session.game to session.serverId)
            // The first screen is torn down before connecting again.
            screen.controller.pause().stop().destroy()

            // A chosen coordinator takes the session straight to it, without the backend's connect.
            val url = CoordinatorStandIn.start()
            runBlocking { PersonalConfig.setString("TestSelectGameActivity_SELECT_COORDINATOR", url) }
            // Connect calls are counted before the second connect to show it adds none.
            val connects = screen.backend.calls.count { "/phone/connect" in it }
            // The session reports the coordinator URL stored as the choice.
            assertEquals(url, screen.connected().coordinatorUrl)
            assertEquals(connects, screen.backend.calls.count { "/phone/connect" in it })
        } finally {
            // The flag and PlayScreen's backend are reset even if an assertion fails.
            Account.isTestUser = false
            screen.backend.shutdown()
        }
    }
}
