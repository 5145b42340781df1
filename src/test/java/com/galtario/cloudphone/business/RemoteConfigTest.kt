package com.galtario.cloudphone.business

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.galtario.base.TokenManager
import com.galtario.base.interceptor.CommonInterceptor
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Firebase Remote Config values: RemoteConfig stores the plans in TokenManager, from where every
 * backend request carries them, and plan_240913 picks the night mode. The config server cannot
 * be reached here, so the values are put in the served library as its in-app values.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @After
    fun tearDown() {
        TokenManager.plan_1 = 0
        TokenManager.plan_241223 = 0
        TokenManager.plan_240913 = 0
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun serve(values: Map<String, Any>) {
        val task = Firebase.remoteConfig.setDefaultsAsync(values)
        val end = System.currentTimeMillis() + 5000
        while (!task.isComplete && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(task.isSuccessful)
    }

    @Test
    fun remoteValuesAreStoredAndSentWithEveryRequest() {
        serve(mapOf("plan_1" to 4L, "plan_241223" to 2L))
        RemoteConfig.getConfig()

        assertEquals(4L, TokenManager.plan_1)
        val params = CommonInterceptor().buildCommonParams()
        assertEquals("4", params["plan_1"])
        assertEquals("2", params["plan_241223"])
        // A plan the config does not hold reads 0 and is left out of the request.
        assertNull(params["plan_2"])
    }

    @Test
    fun plan240913PicksLightOrDarkAndOtherValuesKeepTheMode() {
        serve(mapOf("plan_240913" to 2L))
        RemoteConfig.getConfig()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        serve(mapOf("plan_240913" to 1L))
        RemoteConfig.getConfig()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        serve(mapOf("plan_240913" to 3L))
        RemoteConfig.getConfig()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
