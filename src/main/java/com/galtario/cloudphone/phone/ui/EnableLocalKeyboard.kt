package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

internal suspend fun enableLocalKeyboard() {
    // Writes the same key as disableLocalKeyboard; the last call wins.
    PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD",true)
}
