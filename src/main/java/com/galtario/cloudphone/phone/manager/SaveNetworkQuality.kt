package com.galtario.cloudphone.phone.manager

import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.phone.model.PhoneConstants

suspend fun saveNetworkQuality(valueStr: String) {
    // The quality is the second '|'-separated field
    val quality = valueStr.split("|").getOrNull(1)?.trim() ?: return
    // Input without '|' stores nothing; "x| good |y" stores "good".
    PersonalConfig.setString(PhoneConstants.KEY_PHONE_NETWORK_QUALITY, quality)
}
