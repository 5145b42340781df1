package com.galtario.cloudphone.phone.ui

import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.business.viewmodel.CountdownViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * 订阅倒计时 StateFlow，在主线程刷新广告区展示。
 */
internal suspend fun observeAssistantAdCountdown(controller: PhoneAssistantController) {
    // collectLatest drops an unfinished update when a newer time arrives; this suspends until
    // cancelled.
    getViewModel(controller.activity, CountdownViewModel::class.java)
        .countdownTime
        .collectLatest { time ->
            assistantAdCountdownCollect(time, controller)
        }
}
