package com.galtario.cloudphone.phone.ui

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.SingleOkDialog
import timber.log.Timber

internal fun assistantAdCountdownUi(time: Long, controller: PhoneAssistantController) {
    Timber.d("setAssistantAd countdown:$time")
    // Zero or less means the countdown is over, so the button offers the reward instead of a
    // timer.
    if (time <= 0L) {
        controller.binding.includeAssistant.viewAdGuideClick.text("+${Account.adInGameReward} min")
        controller.binding.includeAssistant.viewAdGuideClick.setClickListener {
            getViewModel(controller.activity, BusinessViewModel::class.java)
                .adConfig(
                    success = {
                        if (Account.busyLock) {
                            SingleOkDialog.show(controller.activity, controller.activity.getString(R.string.disable_ad_when_busy_queue))
                        } else if (Account.adLimitNum <= 0) {
                            SingleOkDialog.show(controller.activity, controller.activity.getString(R.string.ad_watch_reach_limit))
                        } else if (Account.isFreeTimeExceedLimit()) {
                            Stats.logEvent(controller.activity, "game_click_watch_ad_free_exceed")
                            SingleOkDialog.show(controller.activity, controller.activity.getString(R.string.watch_ad_exceed_max_free_time_1, Account.maxFreeMinutes.toString()))
                        } else {
                            Stats.logEvent(controller.activity, "game_click_watch_ad")
                            // Video is turned off while the ad plays and back on when it closes.
                            controller.adManager.showAd(
                                2,
                                onShow = { MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>off") },
                                onClose = { MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>on") }
                            )
                            controller.showAssistantView(false)
                        }
                    },
                    fail = {},
                    gameId = controller.pkgName,
                    serverId = controller.getServerId().toString()
                )
        }
        // The click listener is set either way; only the enabled state follows the limit and
        // free-time checks.
        if (Account.adLimitNum > 0 && !Account.isFreeTimeExceedLimit()) {
            controller.binding.includeAssistant.viewAdGuideClick.enable()
        } else {
            controller.binding.includeAssistant.viewAdGuideClick.disable()
        }
    } else {
        // time is treated as seconds: 3725 gives 01:02:05, and 125 gives 02:05.
        val min = 60
        val hour = 60 * 60
        val millisInSecond = time
        val second = millisInSecond % min
        val minute = millisInSecond % hour / min
        val hour1 = millisInSecond / hour
        controller.binding.includeAssistant.viewAdGuideClick.text(
            if (hour1 > 0) String.format("%02d:%02d:%02d", hour1, minute, second) else String.format("%02d:%02d", minute, second)
        )
        // While counting down, the button is disabled and has no listener.
        controller.binding.includeAssistant.viewAdGuideClick.disable()
        controller.binding.includeAssistant.viewAdGuideClick.setClickListener(null)
    }
}
