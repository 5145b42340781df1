/*
 * Ties one PhoneActivity to a set of ad unit ids, some paired left and right and some single-side,
 * each defaulting to empty. It exposes controls for placement, blocked slots, auto refresh,
 * loading tips, rendering of cached ads and teardown.
 */
package com.galtario.cloudphone.ad

import com.galtario.cloudphone.phone.ui.PhoneActivity

class NativeAdManager(
    val activity: PhoneActivity,
    private val leftAdUnitId: String = "",
    private val rightAdUnitId: String = "",
    private val leftAdUnitId1: String = "",
    private val rightAdUnitId1: String = "",
    private val leftAdUnitId2: String = "",
    private val rightAdUnitId2: String = "",
    private val singleSideAdUnitId0: String = "",
    private val singleSideAdUnitId1: String = "",
    private val singleSideAdUnitId2: String = "",
    private val singleSide150DpAdUnitId0: String = "",
    private val singleSide150DpAdUnitId1: String = ""
) {
    /**
     * Chooses which sides of the screen carry ads, from none to one side to both.
     */
    enum class Placement { NONE, LEFT_ONLY, RIGHT_ONLY, BOTH }
    /**
     * Three slots per side; setBlockedSlots takes a Set of these, so a slot named twice counts
     * once.
     */
    enum class SlotId { LEFT, LEFT_1, LEFT_2, RIGHT, RIGHT_1, RIGHT_2 }

    fun startAutoRefresh(intervalMs: Long? = null) {
    }

    fun stopAutoRefresh() {
    }

    fun setPlacement(newPlacement: Placement) {
    }

    fun setBlockedSlots(newBlockedSlots: Set<SlotId>) {
    }

    fun showLoadingTipsIfNeeded() {
    }

    fun hideLoadingTips() {
    }

    fun renderCachedAdsIfPossible() {
    }

    fun destroy(reason: String = "manual") {
    }
}
