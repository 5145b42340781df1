package com.galtario.cloudphone.anr

import android.os.Looper
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.cache.UserDataManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ANR watch that BaseApplication starts: a main thread frozen in WebView code while a
 * rewarded ad is up, during a recording, raises the flags the ad and record code read next launch,
 * and they are cleared once the main thread runs again.
 */
@RunWith(RobolectricTestRunner::class)
class ANRHandlerTest {

    @After
    fun tearDown() {
        ANRHandler.source = ANRHandler.SOURCE_NONE
        ANRHandler.isRunRecordVideo = false
        ANRHandler.hasRecordVideoAnr = false
    }

    private fun waitFor(expected: Boolean, idleMain: Boolean, read: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (read() != expected && System.currentTimeMillis() < end) {
            if (idleMain) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, read())
    }

    // The frame name holds "webview", as a frame of the WebView code an ad runs in would.
    private fun webviewRendererBusy() {
        // Longer than two watchdog periods, so one whole period falls inside the freeze.
        Thread.sleep(10_500)
    }

    @Test
    fun frozenRewardAdSetsTheAnrFlagsUntilTheMainThreadRecovers() {
        val ready = CountDownLatch(1)
        UserDataManager.runIOAfterReady { ready.countDown() }
        assertTrue(ready.await(10, TimeUnit.SECONDS))
        // BaseApplication's main-thread start tasks, ANRHandler.init among them.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()

        ANRHandler.source = ANRHandler.SOURCE_REWARD_VIDEO
        ANRHandler.isRunRecordVideo = true
        webviewRendererBusy()

        assertTrue(ANRHandler.hasRecordVideoAnr)
        waitFor(true, idleMain = false) { PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_REWARD") }
        waitFor(true, idleMain = false) { PublicConfig.getBoolean("KEY_RECORD_VIDEO_ANR") }
        // Only the reward flag is raised for a rewarded ad.
        assertEquals(false, PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_INTERSTITIAL"))

        // The main thread runs again: the process survived, so both flags go.
        waitFor(false, idleMain = true) { PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_REWARD") }
        waitFor(false, idleMain = true) { PublicConfig.getBoolean("KEY_RECORD_VIDEO_ANR") }
    }
}
