/*
 * Checks the rules that the settings features rely on. Most tests make one direct call
 * (ServerListRepository, formatPlayTime, SettingViewModel) or open one activity, then read
 * PublicConfig or PersonalConfig or the backend's user state. setUp creates a user on a freshly
 * started backend and stores its uid and token. The recovery test moves the backend clock past the
 * deletion deadline. The switch test reads the stored flags and the confirmation dialog that the
 * sensitive-games switch opens.
 */
package com.galtario.cloudphone.settings

import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.AppDriver.awaitStorage
import com.galtario.cloudphone.AppDriver.waitFor
import com.galtario.cloudphone.R
import com.galtario.cloudphone.settings.util.CloudServer
import com.galtario.cloudphone.settings.util.ServerListRepository
import com.galtario.cloudphone.settings.util.formatPlayTime
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rules the settings jobs rest on: the server list's fallbacks, the play-time text, the
 * deletion deadline, the agreement gates of clearing records and deleting the account, and where the
 * switches are stored.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    private lateinit var backend: StandInBackend
    private lateinit var user: StandInBackend.Credentials

    @Before
    fun setUp() {
        awaitStorage()
        backend = StandInBackend.start()
        BaseRetrofit.baseUrl = backend.url
        user = backend.createUser()
        runBlocking {
            PublicConfig.setString("key_uid", user.uid)
            PersonalConfig.setUid(user.uid)
            PersonalConfig.setString("google_my_token", user.token)
        }
        TokenManager.token = user.token
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun serverListFallsBackAndKeepsTheChoiceInTheList() = runBlocking {
        // 99 is an id that the backend's list does not contain.
        PublicConfig.setInt("KEY_SELECT_SERVER_ID", 99)
        // An unknown stored choice moves to server 3 of the list the backend gives.
        val remote = ServerListRepository.getServerList(true)
        // After the call, id 3 is both in the returned list and the stored choice.
        assertTrue(remote.any { it.id == 3 })
        assertEquals(3, PublicConfig.getInt("KEY_SELECT_SERVER_ID"))
        // Without the backend the cached list answers, and without a cache the built-in one.
        backend.shutdown()
        assertEquals(remote, ServerListRepository.getServerList(true))
        PublicConfig.setString("KEY_SELECT_SERVER_LIST_CACHE", "")
        // With the cached list cleared, the answer equals CloudServer.fallbackList().
        assertEquals(CloudServer.fallbackList(), ServerListRepository.getServerList(false))
    }

    @Test
    fun playTimeShowsAStartedMinute() {
        assertEquals("0h 0m", formatPlayTime(0))
        // 30 s shows as one minute, while 3725 s (1 h 2 min 5 s) shows "1h 2m", so the extra 5 s
        // add no minute.
        assertEquals("0h 1m", formatPlayTime(30))
        assertEquals("1h 2m", formatPlayTime(3725))
    }

    @Test
    fun recoveryAfterTheDeadlineMeetsTheDeletedAccount() {
        val viewModel = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .getViewModel(SettingViewModel::class.java)
        var destroyed = false
        viewModel.userDestroy({ destroyed = true }, {})
        waitFor { destroyed }
        // Moves the backend clock 8 * 24 * 3600 = 691200 s ahead, which the test expects to be
        // past the deletion deadline.
        backend.advanceTime(8 * 24 * 3600L)
        // 0 means no error has arrived yet; the error callback sets the code it receives.
        var code = 0
        viewModel.userRecovery({}, { code = it })
        waitFor { code != 0 }
        // The account is gone with its token: the screen sends the user to login on 40001.
        assertEquals(40001, code)
    }

    @Test
    fun clearingGoogleRecordsNeedsTheAgreement() {
        // KEY_FROM set to FROM_CLEAR_GOOGLE_LOGIN_RECORD makes the screen ask for the Google login
        // records to be cleared.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClearGameRecordRequestActivity::class.java)
            .putExtra("KEY_FROM", ClearGameRecordRequestActivity.FROM_CLEAR_GOOGLE_LOGIN_RECORD)
        val activity = Robolectric.buildActivity(ClearGameRecordRequestActivity::class.java, intent).setup().get()
        val apply = activity.findViewById<TextView>(R.id.tv_apply)!!
        // The apply button starts disabled until the agreement box is checked.
        assertFalse(apply.isEnabled)
        activity.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        apply.performClick()
        waitFor { backend.user(user.uid)!!.resets.isNotEmpty() }
        // Exactly one reset is recorded on the backend, and its entry begins with "google@".
        assertTrue(backend.user(user.uid)!!.resets.single().startsWith("google@"))
        // Success unchecks the agreement, so the next request needs it again.
        waitFor { !apply.isEnabled }
    }

    @Test
    fun deletingTheAccountNeedsTheAgreement() {
        val activity = Robolectric.buildActivity(AccountCancelActivity::class.java).setup().get()
        val delete = activity.findViewById<TextView>(R.id.tv_delete_account)!!
        assertFalse(delete.isEnabled)
        // The disabled state also shows as 0.6 alpha; checking the box gives 1.
        assertEquals(0.6f, delete.alpha)
        activity.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        assertTrue(delete.isEnabled)
        assertEquals(1f, delete.alpha)
    }

    @Test
    fun switchesAreStoredWhereTheirReadersLook() {
        val debug = Robolectric.buildActivity(DebugModeActivity::class.java).setup().get()
        debug.findViewById<RadioButton>(R.id.rb_debug_mode_on)!!.performClick()
        // VideoQualityWatchdog shows the overlay from this flag.
        waitFor { PersonalConfig.getBoolean("KEY_IS_DEBUG_MODE", false) }

        val content = Robolectric.buildActivity(UserSeeContentActivity::class.java).setup().get()
        content.findViewById<RadioButton>(R.id.rb_recommend_off)!!.performClick()
        // The read defaults to true, so it only turns false once false has been written.
        waitFor { !PersonalConfig.getBoolean("KEY_IS_SHOW_RECOMMEND_GAME", true) }
        // Sensitive games wait for the age confirmation; "no" puts the switch back to off.
        content.findViewById<RadioButton>(R.id.rb_sensitive_on)!!.performClick()
        // The dialog is added under the tag "ConfirmDialog" and gets a view later, so the test
        // waits for that view.
        waitFor { content.supportFragmentManager.findFragmentByTag("ConfirmDialog")?.view != null }
        val dialog = content.supportFragmentManager.findFragmentByTag("ConfirmDialog") as EnoughYearConfirmDialog
        dialog.binding.tvLeft.performClick()
        assertEquals(R.id.rb_sensitive_off, content.findViewById<android.widget.RadioGroup>(R.id.rg_sensitive)!!.checkedRadioButtonId)
        // Nothing is stored for the sensitive switch after "no"; the read with default false stays
        // false.
        assertFalse(PersonalConfig.getBoolean("KEY_IS_SHOW_SENSITIVE_GAME", false))
    }
}
