package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

internal suspend fun setBottomWaterMarkPosition1() {
    // Overwrites whichever of position 0 or 2 was stored before.
    PersonalConfig.setInt("KEY_BOTTOM_WATER_MARK_POSITION", 1)
}
