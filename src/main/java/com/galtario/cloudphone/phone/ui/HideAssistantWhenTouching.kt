package com.galtario.cloudphone.phone.ui

import com.galtario.base.storage.PersonalConfig

/**
 * 偏好：触摸屏幕时隐藏助手按钮。
 */
internal suspend fun hideAssistantWhenTouching(enable: Boolean) {
    // Stored under this exact key; anything reading the preference must use the same string.
    PersonalConfig.setBoolean("KEY_HIDE_ASSISTANT_WHEN_TOUCHING", enable)
}
