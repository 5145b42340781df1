/*
 * Checks the invite-friends flow from the Me tab of the home screen, with the app signed in to a
 * StandInBackend user named "Me". setUp opens the tab and waits until the invite entry exists and
 * Account.shareCode matches the backend's code for that user, so later steps see loaded user info.
 * openInviteFriends taps the entry and returns the activity it starts. submitCode shows
 * InviteEarnRewardDialog over that activity, types a code, taps submit, and returns the dialog
 * with its error line. The tests then check the toast, the dialog's error text, the backend's
 * bound code and call log, and the history list.
 */
package com.galtario.cloudphone.share

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtario.backend.StandInBackend
import com.galtario.cloudphone.AppDriver
import com.galtario.cloudphone.AppDriver.waitFor
import com.galtario.cloudphone.AppLifeCycleManager
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.ui.InviteEarnRewardDialog
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.share.ui.InviteFriendsActivity
import com.galtario.cloudphone.share.ui.InviteFriendsHistoryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    private lateinit var backend: StandInBackend
    private lateinit var me: StandInBackend.Credentials

    /**
     * Kept after setUp so every test starts from the same Me tab.
     */
    private lateinit var home: HomeActivity

    /** Starts the app signed in, as the launcher does, and opens the Me tab of home. */
    @Before
    fun setUp() {
        backend = StandInBackend.start()
        me = backend.createUser("Me")
        // Storage is awaited after the backend starts and before the backend URL and login are
        // stored.
        AppDriver.awaitStorage()
        AppDriver.pointAt(backend)
        AppDriver.storeLogin(me.uid, me.token)
        home = AppDriver.openMeTab()
        // The condition requires both the invite entry and a share code equal to the backend's, so
        // setUp returns only once user info has loaded.
        AppDriver.run(10) {
            home.findViewById<View>(R.id.cl_invite_friends) != null && Account.shareCode == backend.user(me.uid)!!.shareCode
        }
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Taps the Me tab's invite entry and gives the screen it opens. */
    private fun openInviteFriends(): InviteFriendsActivity {
        home.findViewById<View>(R.id.cl_invite_friends).performClick()
        // Waits up to 5 s for an activity to start, then reads the top activity as the invite
        // screen.
        AppDriver.run(5, follow = true) { it.isNotEmpty() }
        return AppLifeCycleManager.topActivity as InviteFriendsActivity
    }

    /** Types [code] into the invite-code dialog and taps submit; gives the dialog's error line. */
    private fun submitCode(activity: InviteFriendsActivity, code: String): Pair<InviteEarnRewardDialog, TextView> {
        // The dialog is shown directly over the invite screen rather than opened through its own
        // tap.
        val dialog = InviteEarnRewardDialog.show(activity, InviteEarnRewardDialog.FROM_ME_ACTIVITY)
        waitFor { dialog.view != null }
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.et_invite_earn_friend_code).setText(code)
        view.findViewById<View>(R.id.view_submit_click_area).performClick()
        return dialog to view.findViewById(R.id.tv_error_tip)
    }

    @Test
    fun bindAFriendsCodeAndSeeItInTheHistory() {
        val friend = backend.createUser("Friend")
        val activity = openInviteFriends()
        val empty = activity.findViewById<View>(R.id.tv_invite_empty)
        waitFor { empty.visibility == View.VISIBLE }

        // The friend's code is bound, so the dialog closes and a success toast shows.
        val (dialog, _) = submitCode(activity, backend.user(friend.uid)!!.shareCode)
        waitFor { !dialog.isAdded }
        assertEquals(activity.getString(R.string.reward_success_claimed), ShadowToast.getTextOfLatestToast())
        // The backend records the friend's share code as this user's bound code.
        assertEquals(backend.user(friend.uid)!!.shareCode, backend.user(me.uid)!!.boundCode)

        // The screen is opened again so it loads the history with the new bind.
        val again = openInviteFriends()
        val list = again.findViewById<RecyclerView>(R.id.rv_invite_history)
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_invite_empty).visibility)
        val adapter = list.adapter as InviteFriendsHistoryAdapter
        // A row is created and bound directly to read the text the adapter writes into it.
        val row = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals(again.getString(R.string.user_id_tip, friend.uid), row.tvUid.text.toString())
    }

    @Test
    fun aRefusedCodeShowsItsMessage() {
        val activity = openInviteFriends()
        // Submits the user's own code; the backend refuses it with the 70002 message.
        val (dialog, error) = submitCode(activity, backend.user(me.uid)!!.shareCode)
        val refused = activity.getString(R.string.invite_friend_error_code_70002)
        waitFor { error.visibility == View.VISIBLE && error.text.toString() == refused }
        assertEquals("", backend.user(me.uid)!!.boundCode)
        // On refusal the dialog stays open and nothing is bound.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun onlyATenCharacterCodeIsSent() {
        val activity = openInviteFriends()
        // Codes of 9 and 11 characters both get the 70001 message; each dialog is dismissed before
        // the next one is shown.
        for (code in listOf("ABCDEFGHI", "ABCDEFGHIJK")) {
            val (dialog, error) = submitCode(activity, code)
            waitFor { error.visibility == View.VISIBLE }
            assertEquals(activity.getString(R.string.invite_friend_error_code_70001), error.text.toString())
            dialog.dismissAllowingStateLoss()
        }
        // An empty code is ignored.
        val (_, error) = submitCode(activity, "")
        waitFor { true }
        // The empty code does not produce the 70001 message.
        assertNotEquals(activity.getString(R.string.invite_friend_error_code_70001), error.text.toString())
        // None of the codes in this test reached the backend's /share/bind.
        assertFalse(backend.calls.any { it.contains("/share/bind") })
    }
}
