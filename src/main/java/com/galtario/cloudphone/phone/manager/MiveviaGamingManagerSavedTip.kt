package com.galtario.cloudphone.phone.manager

import com.galtario.cloudphone.R
import com.galtario.cloudphone.phone.ui.PhoneActivity

suspend fun MiveviaGamingManager.showSavedTip(activity: PhoneActivity) {
    activity.binding.tvTopTip.text = activity.getString(R.string.saved)
    // Zeros leave the top, end and bottom without drawables, so only the start icon shows.
    activity.binding.tvTopTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
        R.drawable.icon_product_desc_prefix,
        0,
        0,
        0
    )
    activity.topTipShow()
}
