package com.galtario.cloudphone.phone.manager

import com.galtario.base.util.GsonUtil
import com.galtario.cloudphone.phone.model.ClientNotification
import com.galtario.cloudphone.phone.ui.PhoneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleClientNotification(value: String, activity: PhoneActivity) {
    // Unparseable JSON, or input that Gson maps to null, ends handling silently; only code 10001
    // is acted on.
    val notification = runCatching { GsonUtil.gson.fromJson(value, ClientNotification::class.java) }.getOrNull() ?: return

    if (notification.code == 10001) {
        withContext(Dispatchers.Main) { activity.showCode10001() }
    }
}
