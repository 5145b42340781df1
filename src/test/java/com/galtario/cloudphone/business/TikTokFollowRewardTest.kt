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
 * The TikTok follow reward's rules (the claim itself runs from the Me tab, MeTabJobTest): a hash
 * other than the one the server holds is refused, an empty one fails before any request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TikTokFollowRewardTest {

    private val s = SignedInActivity()

    @After
    fun tearDown() = s.close()

    @Test
    fun aWrongHashIsRefusedAndAnEmptyOneIsNotSent() {
        val business = s.activity.getViewModel(BusinessViewModel::class.java)
        val before = s.timeLeftSec()
        var result: Int? = null
        business.tiktokFollowReward("spent-or-wrong", { result = it }, { result = -it })
        s.runUntil { result != null }
        assertEquals(-10002, result)
        val sent = s.backend.calls.count { "tiktok_follow_reward" in it }
        business.tiktokFollowReward("", { result = it }, { result = -it })
        assertEquals(-5000, result)
        assertEquals(sent, s.backend.calls.count { "tiktok_follow_reward" in it })
        assertEquals(before, s.timeLeftSec())
    }
}
