package com.galtario.cloudphone.phone

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.base.constants.Constants
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.cache.UserDataManager
import com.galtario.cloudphone.settings.UseSpecialServerActivity
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rollback server: a game confirmed on the special-server screen is played through the
 * PriviLin presenter, which the backend's time check can refuse.
 */
@RunWith(RobolectricTestRunner::class)
class HMRollbackTest {

    private val game = "com.example.dungeonquest"
    private lateinit var backend: StandInBackend
    private lateinit var user: StandInBackend.Credentials

    @Before
    fun setUp() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val ready = CountDownLatch(1)
        UserDataManager.runIOAfterReady { ready.countDown() }
        assertTrue(ready.await(10, TimeUnit.SECONDS))
        backend = StandInBackend.start()
        BaseRetrofit.baseUrl = backend.url
        user = backend.createUser()
        TokenManager.token = user.token
        TokenManager.uid = user.uid
        Account.userId = user.uid
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Runs the main looper, its clock 100 ms a turn, until [done] holds (10 s of real time at most). */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun confirmAGameForTheRollbackServer() {
        val activity = Robolectric.buildActivity(UseSpecialServerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_special)
        // The backend's one game with has_hm_rollback is listed.
        runUntil { list.adapter?.itemCount == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { PersonalConfig.getString(Constants.KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST) == game }
        assertEquals(game, Account.confirmRollbackGameList)
        // A second tap returns the game to the regular server.
        runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true }
        runUntil { PersonalConfig.getString(Constants.KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST) == "" }
        assertEquals("", Account.confirmRollbackGameList)
    }
}
