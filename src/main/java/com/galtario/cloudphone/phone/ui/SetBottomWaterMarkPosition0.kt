package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

internal suspend fun setBottomWaterMarkPosition0() {
    // Shares this key with positions 1 and 2; the last call wins.
    PersonalConfig.setInt("KEY_BOTTOM_WATER_MARK_POSITION", 0)
}
