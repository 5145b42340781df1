package com.galtario.cloudphone.phone.manager

import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.phone.ui.CloudLoginGoogleTipDialog
import com.galtario.cloudphone.phone.ui.PhoneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showLoginSecureTip(activity: PhoneActivity) {
    // Defaults to true, so the tip shows until the key is stored false.
    val isShowSecureTip =
        PersonalConfig.getBoolean("KEY_IS_SHOW_GOOGLE_LOGIN_SECURE_TIP", true)
    if (isShowSecureTip) {
        // The dialog is shown on the main thread.
        withContext(Dispatchers.Main) {
            CloudLoginGoogleTipDialog.show(activity)
        }
    }
}
