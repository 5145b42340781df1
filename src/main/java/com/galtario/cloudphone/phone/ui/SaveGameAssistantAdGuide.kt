package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

internal suspend fun saveGameAssistantAdGuide(isChecked: Boolean) {
    // Stores isChecked unchanged, so unchecking writes false over an earlier true.
    PersonalConfig.setBoolean("KEY_IS_NEVER_SHOW_GAME_ASSISTANT_AD_GUIDE", isChecked)
}
