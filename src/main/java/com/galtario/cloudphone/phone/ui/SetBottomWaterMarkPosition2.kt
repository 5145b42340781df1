package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

internal suspend fun setBottomWaterMarkPosition2() {
    // Replaces any earlier 0 or 1 stored under the same key.
    PersonalConfig.setInt("KEY_BOTTOM_WATER_MARK_POSITION", 2)
}
