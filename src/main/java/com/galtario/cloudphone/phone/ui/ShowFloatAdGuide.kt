package com.galtario.cloudphone.phone.ui

import android.view.View
import com.mivevia.nenlysdk.MiveviaCloudGamingHelper
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.stats.Stats

internal fun showFloatAdGuide(controller: PhoneAssistantController) {
    // Already shown: skip rebinding the listener and logging again.
    if (controller.binding.viewFloatAdGuideClick.visibility == View.VISIBLE) {
        return
    }
    controller.binding.viewFloatAdGuideClick.enable()
    controller.binding.viewFloatAdGuideClick.setClickListener {
        controller.adManager.showAd(
            3,
            onShow = { MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>off") },
            onClose = {
                MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("toggleVideo>on")
                getViewModel(controller.activity, BusinessViewModel::class.java)
                    .adConfig(success = {}, fail = {}, gameId = controller.pkgName, serverId = controller.getServerId().toString())
            }
        )
        controller.showAssistantView(false)
        Stats.logEvent(null, "game_float_click_watch_ad")
    }
    val adReward = Account.adInGameReward
    controller.binding.viewFloatAdGuideClick.text("+${adReward} min")
    controller.binding.viewFloatAdGuideClick.show()
    // The show event is logged at most once per controller.
    if (!controller.statsFloatAdShow) {
        controller.statsFloatAdShow = true
        Stats.logEvent(null, "game_float_show_watch_ad")
    }
}
