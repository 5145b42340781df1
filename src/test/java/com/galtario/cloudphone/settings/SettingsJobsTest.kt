/*
 * Runs three settings features in Robolectric against a StandInBackend started for each test:
 * picking a server, reading play history, and deleting then recovering the account. setUp points
 * BaseRetrofit at the backend, creates a user, and writes that user's uid and token into
 * PublicConfig, PersonalConfig and TokenManager, so every later service call goes to this backend
 * as that user. Each test acts through an activity or SettingViewModel, then checks the screen,
 * the backend's call log or the user's state on the backend. tearDown shuts the backend, so the
 * next test starts with a new one.
 */
package com.galtario.cloudphone.settings

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galtario.backend.StandInBackend
import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.cloudphone.AppDriver.awaitStorage
import com.galtario.cloudphone.AppDriver.waitFor
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.network.HomeRetrofit
import com.galtario.cloudphone.phone.model.PhoneConnectRequestBody
import com.galtario.cloudphone.phone.network.PhoneRetrofit
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import com.galtario.base.extensions.getViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The settings jobs against the stand-in backend, signed in as the login screen leaves a user.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private lateinit var backend: StandInBackend
    private lateinit var user: StandInBackend.Credentials

    @Before
    fun setUp() {
        // Waits for the config stores to load before the writes below use them.
        awaitStorage()
        backend = StandInBackend.start()
        // Set before any service call in the tests, so requests go to this test's backend.
        BaseRetrofit.baseUrl = backend.url
        user = backend.createUser()
        // The config writes finish inside runBlocking before any activity or view model reads
        // them.
        runBlocking {
            PersonalConfig.setString("last_test_ok_host", backend.url)
            PublicConfig.setString("key_uid", user.uid)
            PersonalConfig.setUid(user.uid)
            PersonalConfig.setString("google_my_token", user.token)
        }
        // Sets the in-memory login as well as the stored one.
        TokenManager.uid = user.uid
        TokenManager.token = user.token
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun chosenServerIsSentWithTheCatalogueCall() {
        val activity = Robolectric.buildActivity(SelectServerActivity::class.java).setup().get()
        val flexBox = activity.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flex_box)
        // The server buttons are added after the list arrives, so the test polls until at least
        // one exists.
        waitFor { flexBox.childCount > 0 }
        // The buttons are the backend's list, not the built-in fallback.
        val usEast = (0 until flexBox.childCount).map { flexBox.getChildAt(it) as RadioButton }
            .single { it.text == "US East" }
        // The backend's list gives "US East" the id 23, so the click should store 23 under
        // KEY_SELECT_SERVER_ID.
        usEast.performClick()
        waitFor { PublicConfig.getInt("KEY_SELECT_SERVER_ID") == 23 }

        runBlocking { HomeRetrofit.service.getHomePopular() }
        // Only the latest catalogue request is checked, and its query must carry the stored id as
        // select_server=23.
        assertTrue(backend.calls.last { "/game/list" in it }.contains("select_server=23"))
    }

    @Test
    fun playHistoryListsAFinishedSession() {
        runBlocking {
            // Connects and disconnects the same game, with the backend clock moved 25 * 60 = 1500
            // s in between, so the finished session lasts 25 minutes.
            PhoneRetrofit.service.connectPhone(PhoneConnectRequestBody(user.androidId, backendGame()))
            backend.advanceTime(25 * 60)
            PhoneRetrofit.service.disconnectPhone(PhoneConnectRequestBody(user.androidId, backendGame()))
        }
        val activity = Robolectric.buildActivity(PlayHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_play_history)
        // The history loads asynchronously, so the test polls until the adapter has a row.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // 1500 s shows as "0h 25m".
        assertEquals("0h 25m", activity.findViewById<TextView>(R.id.tv_game_time).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_no_history_tip).visibility)
    }

    @Test
    fun deleteThenRecoverTheAccount() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = activity.getViewModel(SettingViewModel::class.java)
        var destroyed = false
        // The error callback is empty, so a failed request just leaves destroyed false.
        viewModel.userDestroy({ destroyed = true }, {})
        waitFor { destroyed }
        // Splash reads status 98 and the destroy time from the user's info.
        val status = backend.user(user.uid)!!
        assertEquals(98, status.status)
        // destroyAtSec is in seconds, so it is compared with the current time divided by 1000; the
        // deadline must lie in the future.
        assertTrue(status.destroyAtSec > System.currentTimeMillis() / 1000)

        var recovered = false
        viewModel.userRecovery({ recovered = true }, {})
        waitFor { recovered }
        // Recovery puts the status back to 1 on the backend.
        assertEquals(1, backend.user(user.uid)!!.status)
    }

    /** A game the backend's catalogue offers. */
    private fun backendGame(): String = runBlocking {
        // Takes the first catalogue entry with status 1 and throws if none has it; each call
        // fetches the catalogue again.
        HomeRetrofit.service.getHomePopular()!!.data!!.data!!.first { it.status == 1 }.packageName
    }
}
