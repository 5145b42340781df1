package com.galtario.cloudphone.phone.manager

import com.mivevia.nenlysdk.entity.CloudGamingConfig
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel

suspend fun MiveviaGamingManager.setMaxBitrate(cloudGamingConfig: CloudGamingConfig,
                                       activity: PhoneActivity) {
    var maxBitrate = PersonalConfig.getString("key_phone_quality")
    cloudGamingConfig.maxBitrate = maxBitrate
    // When the quality key is missing or empty, fall back to the stored default bitrate, then to
    // "7000000".
    if (maxBitrate.isNullOrEmpty()) {
        // 如果没有设置，则获取默认设置
        maxBitrate = PersonalConfig.getString("key_default_video_bitrate") ?: "7000000"
    }
    activity.maxBitrate = maxBitrate
    // postValue lets this run off the main thread.
    activity.getViewModel(PhoneViewModel::class.java).curBitrate.postValue(activity.maxBitrate)
}
