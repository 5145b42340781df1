/*
 * Opens home on its Me tab for a user named Ada and checks what the tab shows against the
 * backend's own user state. timeLeftText formats the backend's remaining seconds into the same
 * string the tab shows, so any comparison fails when tab and server disagree. Each test waits with
 * AppDriver.run until data or a dialog has arrived before reading views. Backend calls are counted
 * from backend.calls to tell a fresh answer from an old one. The backend is shut down after each
 * test.
 */
package com.galtario.cloudphone.me

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtario.backend.StandInBackend
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AboutUsActivity
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel
import com.galtario.cloudphone.me.ui.MultipleLineOkDialog
import com.galtario.cloudphone.product.ui.BuyProductBottomDialog
import com.galtario.cloudphone.product.ui.formatHourCardTime
import com.galtario.cloudphone.settings.AccountCancelActivity
import com.galtario.cloudphone.settings.ClearGameRecordActivity
import com.galtario.cloudphone.settings.DebugModeActivity
import com.galtario.cloudphone.settings.ExperimentalFeatureActivity
import com.galtario.cloudphone.settings.LocalKeyboardActivity
import com.galtario.cloudphone.settings.LogOutDialog
import com.galtario.cloudphone.settings.PRIVACY_URL
import com.galtario.cloudphone.settings.PlayHistoryActivity
import com.galtario.cloudphone.settings.SelectServerActivity
import com.galtario.cloudphone.settings.TERM_CONDITION_URL
import com.galtario.cloudphone.settings.UserSeeContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The Me tab of home against the stand-in backend: the user's time and plan, the product list, a
 * buy attempt that Play (unavailable here) ends unpaid with the failure shown, and a rewarded ad
 * from the earn-time entry that adds the server's minutes, the TikTok follow entry, and the
 * settings entry with each of its rows.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabJobTest {

    /**
     * These are fields, and JUnit builds a new instance for each test, so every test gets its own
     * backend and user.
     */
    private val backend = StandInBackend.start()
    private val user = backend.createUser("Ada")
    private lateinit var activity: HomeActivity

    /** Starts the app signed in, as the launcher does, and taps the Me tab of home. */
    @Before
    fun setUp() {
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        AppDriver.storeLogin(user.uid, user.token)
        // This needs storage ready, the app pointed at this backend and the login stored, so it
        // runs only after the three calls above.
        activity = AppDriver.openMeTab()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Puts the backend's remaining seconds through formatHourCardTime into the game_time_left
     * string, giving the text the tab must show.
     */
    private fun timeLeftText() =
        activity.getString(R.string.game_time_left, formatHourCardTime(backend.user(user.uid)!!.phone.timeLeftSec()))

    @Test
    fun meTabShowsTheUsersTimeAndPlan() {
        // The name comes from the backend, so the test waits for it before reading the uid and
        // time fields.
        AppDriver.run(10) { text(R.id.tv_user_name) == "Ada" }
        assertEquals(user.uid, text(R.id.tv_uid))
        assertEquals(timeLeftText(), text(R.id.tv_time_left))
        // This user has not paid, so the subscribed badge must not be shown.
        assertFalse(activity.findViewById<View>(R.id.iv_subscribed).isShown)
    }

    @Test
    fun meTabShowsTheBackendsProducts() {
        val list = activity.findViewById<RecyclerView>(R.id.rv_product)
        AppDriver.run(10) { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(AppDriver.texts(list).containsAll(listOf("Basic", "Premium")))
        // The adapter must hold 4 items for this backend's products, of which only the Basic and
        // Premium titles are checked by text.
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun buyAttemptEndsUnpaidWithTheFailureShown() {
        val list = activity.findViewById<RecyclerView>(R.id.rv_product)
        AppDriver.run(10) { (list.adapter?.itemCount ?: 0) > 0 }
        // Taps the first product's click area, which opens the buy sheet that is found below by
        // its tag.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_click_area).performClick()
        AppDriver.run(2)
        val sheet = activity.supportFragmentManager.findFragmentByTag("BuyProductBottomDialog") as BuyProductBottomDialog
        // Play billing is unavailable here, so the purchase ends in MultipleLineOkDialog. The
        // backend must still have logged the order-creation call.
        sheet.requireView().findViewById<TextView>(R.id.tv_purchase).performClick()

        val fm = activity.supportFragmentManager
        AppDriver.run(15) { fm.fragments.any { it is MultipleLineOkDialog } }
        val failure = fm.fragments.filterIsInstance<MultipleLineOkDialog>().single()
        // One more second lets the dialog bind its text before its first text is compared with
        // payment_failed_content.
        AppDriver.run(1)
        assertEquals(listOf(activity.getString(R.string.payment_failed_content)), AppDriver.texts(failure.requireView()).take(1))
        assertTrue(backend.calls.any { it.startsWith("POST /order/google/create") })

        // The backend, asked again, still has the user unpaid; the tab still shows free time.
        val asked = backend.calls.count { "/phone/list" in it }
        // Counts /phone/list calls first, then asks for the phone list again and waits for the
        // count to grow, so the checks below see a fresh answer.
        activity.getViewModel<PhoneViewModel>().getPhoneList()
        AppDriver.run(5) { backend.calls.count { "/phone/list" in it } > asked }
        AppDriver.run(1)
        // The failed purchase leaves Account.isPaid false.
        assertFalse(Account.isPaid)
        assertEquals(timeLeftText(), text(R.id.tv_time_left))
    }

    @Test
    fun rewardedAdFromTheMeTabAddsTheServersMinutes() {
        val before = backend.user(user.uid)!!.phone.timeLeftSec()
        val entries = activity.findViewById<RecyclerView>(R.id.rv_activity)
        AppDriver.run(10) { (entries.adapter?.itemCount ?: 0) > 0 }
        // Entry 0 of the activity list is the earn-time entry. Tapping it plays a rewarded ad, and
        // the flow ends with TitleContentDialog.
        entries.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_click_area).performClick()
        val fm = activity.supportFragmentManager
        AppDriver.run(15) { fm.fragments.any { it is TitleContentDialog } }
        // Account.adReward holds the server's reward in minutes, 15 here. The backend's time left
        // must therefore grow by 15 * 60 = 900 seconds, and the dialog must say "15".
        assertEquals(15, Account.adReward)
        assertEquals(Account.adReward * 60L, backend.user(user.uid)!!.phone.timeLeftSec() - before)
        val dialog = fm.fragments.filterIsInstance<TitleContentDialog>().single()
        assertEquals(activity.getString(R.string.ad_reward_earn_content, "15"), dialog.arguments?.getString("key_content"))
        assertEquals(timeLeftText(), text(R.id.tv_time_left))
    }

    @Test
    fun tikTokFollowFromTheMeTabOpensItsPageAndAddsTheRewardOnce() {
        val before = backend.user(user.uid)!!.phone.timeLeftSec()
        val entries = activity.findViewById<RecyclerView>(R.id.rv_activity)
        // Waits for both entries to be listed, then taps entry 1, the TikTok follow entry. The
        // wait below ends when the list has shrunk to 1 entry.
        AppDriver.run(10) { (entries.adapter?.itemCount ?: 0) == 2 }
        entries.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.view_click_area).performClick()
        val opened = AppDriver.run(10) { entries.adapter!!.itemCount == 1 }
        // The single started intent must be a view intent for Account.tiktokFollowLink. The
        // backend's time must grow by tiktokFollowReward * 60 seconds.
        assertEquals(Intent.ACTION_VIEW, opened.single().action)
        assertEquals(Account.tiktokFollowLink, opened.single().dataString)
        assertEquals(Account.tiktokFollowReward * 60L, backend.user(user.uid)!!.phone.timeLeftSec() - before)
        assertEquals(activity.getString(R.string.reward_success_claimed), ShadowToast.getTextOfLatestToast())
        assertEquals(timeLeftText(), text(R.id.tv_time_left))
    }

    @Test
    fun eachSettingsEntryOpensItsScreen() {
        // Entries are found by their visible text anywhere in the settings window's decor view.
        val settings = AppDriver.openSettings(activity)
        val root = settings.window.decorView
        val screens = mapOf(
            settings.getString(R.string.play_history) to PlayHistoryActivity::class.java,
            settings.getString(R.string.select_server) to SelectServerActivity::class.java,
            settings.getString(R.string.local_keyboard) to LocalKeyboardActivity::class.java,
            settings.getString(R.string.content_user_see) to UserSeeContentActivity::class.java,
            settings.getString(R.string.setting_clear_game_login_record) to ClearGameRecordActivity::class.java,
            settings.getString(R.string.experiment_feature) to ExperimentalFeatureActivity::class.java,
            settings.getString(R.string.debug_mode) to DebugModeActivity::class.java,
            settings.getString(R.string.about_cloud_moon) to AboutUsActivity::class.java,
            settings.getString(R.string.delete_account) to AccountCancelActivity::class.java,
        )
        // Each row must start exactly one activity of the mapped class. The row's text is the
        // assertion message, so a failure names the row.
        screens.forEach { (entry, screen) ->
            AppDriver.click(root, entry)
            // Each screen is started, as Android would, so one that crashes fails here.
            val opened = AppDriver.run(5, follow = true) { it.isNotEmpty() }
            assertEquals(entry, listOf(screen.name), opened.map { it.component?.className })
        }
        val links = mapOf(
            settings.getString(R.string.subscribe_manage) to "https://play.google.com/store/account/subscriptions",
            settings.getString(R.string.privacy_policy) to PRIVACY_URL,
            settings.getString(R.string.login_term_condition) to TERM_CONDITION_URL,
        )
        // Each link row must start a single intent whose data string is the mapped URL.
        links.forEach { (entry, url) ->
            AppDriver.click(root, entry)
            assertEquals(entry, listOf(url), AppDriver.run(2) { it.isNotEmpty() }.map { it.dataString })
        }
        // The backend's version is the app's own.
        AppDriver.click(root, settings.getString(R.string.check_for_updates))
        val latest = settings.getString(R.string.current_version_latest_tip)
        // The wait ends when the toast shows the latest-version tip, which is the answer expected
        // when the backend reports the app's own version.
        AppDriver.run(10) { ShadowToast.getTextOfLatestToast() == latest }
        assertEquals(latest, ShadowToast.getTextOfLatestToast())
        // Here log out only has to open LogOutDialog; the confirm step is followed in LoginTest.
        AppDriver.click(root, settings.getString(R.string.me_logout))
        AppDriver.run(2)
        assertTrue(settings.supportFragmentManager.fragments.any { it is LogOutDialog })
    }
}
