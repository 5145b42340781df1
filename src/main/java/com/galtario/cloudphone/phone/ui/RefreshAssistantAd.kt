package com.galtario.cloudphone.phone.ui

import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.business.viewmodel.CountdownViewModel

/**
 * 间隔超过配置值时停止广告倒计时，否则以该间隔启动倒计时。
 */
internal fun refreshAssistantAd(
    availableTimeSeconds: Long,
    minNeedAdReward: Int,
    controller: PhoneAssistantController
) {
    // Seconds are compared with minNeedAdReward as they are: 300 against 600 starts a 300
    // countdown.
    if (availableTimeSeconds > minNeedAdReward) {
        getViewModel(controller.activity, CountdownViewModel::class.java).stopCountdown()
    } else {
        getViewModel(controller.activity, CountdownViewModel::class.java).startCountdown(availableTimeSeconds)
    }
}
