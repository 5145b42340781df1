package com.galtario.cloudphone.phone.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun assistantAdCountdownCollect(time: Long, controller: PhoneAssistantController) {
    // The flow may emit off the main thread; the views are only touched here.
    withContext(Dispatchers.Main) {
        assistantAdCountdownUi(time, controller)
    }
}
