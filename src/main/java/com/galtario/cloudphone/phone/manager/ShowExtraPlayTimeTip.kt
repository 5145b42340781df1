package com.galtario.cloudphone.phone.manager

import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.phone.ui.GetExtraPlayTimeDialog
import com.galtario.cloudphone.phone.ui.PhoneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showExtraPlayTimeTip(pkgName: String, show: Boolean, activity: PhoneActivity) {
    val lastShowTime = PersonalConfig.getLong("KEY_GET_EXTRA_PLAY_TIME_SHOW_TIME_$pkgName")
    val currentTime = System.currentTimeMillis()
    // Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000.
    val diffTime = 7 * 24 * 60 * 60 * 1000L
    // Shows only when show is true and more than seven days have passed.
    if (currentTime - lastShowTime > diffTime && show) {
        withContext(Dispatchers.Main) {
            GetExtraPlayTimeDialog.show(activity, pkgName)
        }
    }
}
