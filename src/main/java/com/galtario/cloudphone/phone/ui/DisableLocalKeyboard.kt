package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

internal suspend fun disableLocalKeyboard() {
    // Writes false rather than removing the key, so the value stays set.
    PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD",false)
}
