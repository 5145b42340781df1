package com.galtario.cloudphone.business

import android.app.Application
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TikTok follow reward: claimed with the hash the ad config gives, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TikTokFollowRewardTest {

    private val s = SignedInActivity()

    @After
    fun tearDown() = s.close()

    @Test
    fun followRewardAddsItsMinutesOnce() {
        val business = s.activity.getViewModel(BusinessViewModel::class.java)
        var configured = false
        business.adConfig({ configured = true }, {})
        s.runUntil { configured }
        val before = s.timeLeftSec()

        var result: Int? = null
        business.tiktokFollowReward(Account.tiktokFollowRewardHash, { result = it }, { result = -it })
        s.runUntil { result != null }
        assertEquals(Account.tiktokFollowReward, result)
        assertEquals(result!! * 60L, s.timeLeftSec() - before)

        // The hash is spent: the server refuses it, and an empty one fails before any request.
        result = null
        business.tiktokFollowReward(Account.tiktokFollowRewardHash, { result = it }, { result = -it })
        s.runUntil { result != null }
        assertEquals(-10002, result)
        business.tiktokFollowReward("", { result = it }, { result = -it })
        assertEquals(-5000, result)
    }
}
