package com.galtario.cloudphone.phone

import android.content.Intent
import android.os.Looper
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.FreeTimeEndDialog
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A game the user confirmed for the rollback server is played through HMGamingManager (played
 * from the start in HMRollbackTest); the backend's play-time check can refuse it before the
 * PriviLin player starts.
 */
@RunWith(RobolectricTestRunner::class)
class HMGamingManagerTest {

    private val screen = PlayScreen()
    private val game = "com.example.dungeonquest"

    @After
    fun tearDown() = screen.backend.shutdown()

    /** Starts the play screen for the confirmed rollback game with the time left home has read. */
    private fun start(timeLeftSec: Long): PhoneActivity {
        screen.backend.user(screen.user.uid)!!.phone.freeSec = timeLeftSec
        Account.timeLeftSec = timeLeftSec
        Account.confirmRollbackGameList = game
        val intent = Intent(PhoneApplication.application, PhoneActivity::class.java)
            .putExtra("key_android_id", screen.user.androidId)
            .putExtra("key_pkg_name", game)
            .putExtra("key_game_name", "Dungeon Quest")
        return Robolectric.buildActivity(PhoneActivity::class.java, intent).setup().get()
    }

    @Test
    fun noTimeLeftEndsBeforeThePlayerStarts() {
        val activity = start(0)
        val viewModel = activity.getViewModel(PhoneViewModel::class.java)
        // The backend refuses the rollback session and the time-left check ends the play screen
        // with the free-time-end dialog; the player is never asked to play.
        screen.runUntil {
            viewModel.connectStatus.value == ConnectStatus.DISCONNECTED &&
                with(screen) { activity.shown<FreeTimeEndDialog>() } != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(ConnectStatus.DISCONNECTED, viewModel.connectStatus.value)
        assertTrue(screen.backend.calls.none { it.contains("/privilin/connected") })
        assertNull(screen.backend.user(screen.user.uid)!!.phone.session)
    }
}
