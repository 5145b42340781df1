/*
 * Runs home-screen tasks end to end under Robolectric, with a new StandInBackend for each test and
 * a user signed in by storing its uid and token before home opens. AppDriver does the driving.
 * openHome starts the app and waits for a catalogue title. run pumps the main looper for up to the
 * given seconds until a condition on the intents started so far holds, and returns those intents.
 * click taps the view that shows a given text. Each test checks both the screen and what the
 * backend recorded in its user state, events or history.
 */
package com.galtario.cloudphone.home

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.galtario.backend.StandInBackend
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.ui.GameReviewDialog
import com.galtario.cloudphone.home.ui.RenewPhoneDialog
import com.galtario.cloudphone.home.ui.SearchGameDialog
import com.galtario.cloudphone.home.ui.WishListActivity
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.ExitGameConfirmDialog
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home screen's jobs, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private lateinit var backend: StandInBackend
    private lateinit var user: StandInBackend.Credentials

    @Before
    fun setUp() {
        // Storage is awaited and the app is pointed at this backend before the login is stored, so
        // the stored uid and token belong to a user of this backend.
        backend = StandInBackend.start()
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        user = backend.createUser()
        AppDriver.storeLogin(user.uid, user.token)
    }

    /**
     * setUp starts a new backend for every test, so each one is shut down here.
     */
    @After
    fun tearDown() = backend.shutdown()

    /** Starts the app signed in, as the launcher does, and waits until home shows [title]. */
    private fun openHome(title: String = "Turbo Racer") = AppDriver.openHome(title)

    @Test
    fun theBackendsCatalogueShowsOnHome() {
        // Holds the texts AppDriver gathered from home's views. The assertion message prints them
        // all when a check fails.
        val texts = AppDriver.texts(openHome())
        assertTrue(texts.toString(), "Turbo Racer" in texts && "Block Puzzle" in texts)
        // Sensitive games stay out unless the user turned them on.
        assertTrue(texts.toString(), "Night Casino" !in texts)
    }

    @Test
    fun searchMatchesByNameOrSaysNoResult() {
        val home = openHome()
        home.findViewById<View>(R.id.iv_search).performClick()
        // The dialog appears after the click has been processed, so the wait ends only once its
        // view exists and the lookup below can find it.
        AppDriver.run(5) { home.supportFragmentManager.fragments.any { it is SearchGameDialog && it.view != null } }
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<SearchGameDialog>().single().requireView()
        val results = dialog.findViewById<RecyclerView>(R.id.rv_search_game)

        dialog.findViewById<EditText>(R.id.search_view).setText("puzzle")
        // Two seconds of looper time let the filtered list rebind after the text change before its
        // texts are read.
        AppDriver.run(2)
        assertEquals(listOf("Block Puzzle"), AppDriver.texts(results))

        dialog.findViewById<EditText>(R.id.search_view).setText("golf")
        AppDriver.run(2)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.cl_empty_view).visibility)
        assertTrue(AppDriver.texts(results).isEmpty())
    }

    @Test
    fun theFeedbackTilePostsAWish() {
        val home = openHome()
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        // The feedback tile is the grid's last item, so the grid scrolls there first; this binds
        // the tile's view before click looks for its text.
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        AppDriver.run(2)
        AppDriver.click(grid, home.getString(R.string.feedback))
        // Exactly one activity must start from the tile, and its component must be the wish-list
        // screen.
        val wish = AppDriver.run(5) { it.isNotEmpty() }.single()
        assertEquals(WishListActivity::class.java.name, wish.component!!.className)

        val screen = AppDriver.start(wish).get()
        screen.findViewById<EditText>(R.id.et_game).setText("Moon Miner")
        screen.findViewById<View>(R.id.tv_submit).performClick()
        // Once a toast shows, it must carry the success text, and the backend must have an event
        // that contains the typed game name.
        AppDriver.run(10) { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.submit_feedback_success_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.events.toString(), backend.events.any { "Moon Miner" in it })
    }

    @Test
    fun twoHoursOfTheLastGameBringTheReviewSheetThatSendsTheReview() {
        runBlocking {
            // Seeds the last-played package and a play time of 2 * 60 * 60 = 7200 for it before
            // home opens, which makes home show the review sheet.
            PersonalConfig.setString("KEY_LAST_PLAY_GAME", "com.example.turboracer")
            PersonalConfig.setLong("KEY_GAME_PLAY_TIME_com.example.turboracer", 2 * 60 * 60L)
        }
        val home = openHome()
        AppDriver.run(10) { home.supportFragmentManager.fragments.any { it is GameReviewDialog && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<GameReviewDialog>().single().requireView()
        assertTrue(sheet.findViewById<View>(R.id.cl_review).isShown)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.cl_review_success).visibility)
        sheet.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        sheet.findViewById<EditText>(R.id.et_review).setText("Smooth and fun")
        sheet.findViewById<View>(R.id.tv_submit).performClick()
        // After submit, the sheet replaces its review form with the success view. The backend
        // event must start with "feedback" and contain the typed review text.
        AppDriver.run(10) { sheet.findViewById<View>(R.id.cl_review_success).isShown }
        assertTrue(backend.events.toString(), backend.events.any { it.startsWith("feedback") && "Smooth and fun" in it })
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.cl_review).visibility)
        assertTrue(sheet.findViewById<View>(R.id.cl_review_success).isShown)
    }

    @Test
    fun anExpiredPlanGetsTheRenewDialogInsteadOfTheGame() {
        // With freeSec set to 0 the user has no play time, so tapping a game must open
        // RenewPhoneDialog and start no activity.
        backend.user(user.uid)!!.phone.freeSec = 0
        val home = openHome()
        AppDriver.click(home.findViewById(R.id.rv), "Turbo Racer")
        val started = AppDriver.run(5) { home.supportFragmentManager.fragments.any { it is RenewPhoneDialog } }
        assertTrue(home.supportFragmentManager.fragments.any { it is RenewPhoneDialog })
        assertTrue(started.isEmpty())
    }

    @Test
    fun aTapOnAGamePlaysItAndExitRecordsTheSession() {
        val home = openHome("Block Puzzle")
        AppDriver.click(home.findViewById(R.id.rv), "Block Puzzle")
        // With follow = true the started activities really run, so the play screen comes up. The
        // wait ends when its PhoneViewModel reports CONNECTED.
        AppDriver.run(30, follow = true) {
            (AppLifeCycleManager.topActivity as? PhoneActivity)
                ?.getViewModel(PhoneViewModel::class.java)?.connectStatus?.value == ConnectStatus.CONNECTED
        }
        val play = AppLifeCycleManager.topActivity as PhoneActivity
        // While the game is connected, the user's phone session on the backend names the tapped
        // game's package.
        assertEquals("com.example.blockpuzzle", backend.user(user.uid)!!.phone.session?.game)
        play.onBackPressedDispatcher.onBackPressed()
        AppDriver.run(5) { play.supportFragmentManager.fragments.any { it is ExitGameConfirmDialog && it.view != null } }
        // Confirms the exit through the dialog's right-hand button.
        play.supportFragmentManager.fragments.filterIsInstance<ExitGameConfirmDialog>().single().binding.tvRight.performClick()
        // The play screen tells home, whose receiver ends the session on the backend.
        AppDriver.run(20) { backend.user(user.uid)!!.phone.session == null }
        // The ended session is appended to the user's history, so the last history entry names the
        // game.
        assertEquals("com.example.blockpuzzle", backend.user(user.uid)!!.history.last().game)
    }
}
