package com.galtario.cloudphone.phone.manager

import com.mivevia.nenlysdk.entity.VideoQuality
import com.galtario.cloudphone.phone.ui.PhoneActivity

suspend fun recordVideoQualityAndUpdate(
    activity: PhoneActivity,
    quality: VideoQuality,
    manager: MiveviaGamingManager
) {
    activity.videoQualityRecord.recordVideoQuality(quality)

    val currentQualities = manager.phoneViewModel?.clientVideoQualityList?.value
    if (currentQualities == null) {
        // The first sample starts a new list; if phoneViewModel is null, nothing is stored.
        manager.phoneViewModel?.clientVideoQualityList?.postValue(arrayListOf(quality))
        return
    }

    // Keep at most two entries: measure the span of the current ones, then drop the oldest.
    if (currentQualities.size >= 2) {
        // Measured before removeAt, while both older entries are still present.
        activity.videoQualityRecord.calculateMaxDuration(currentQualities)
        currentQualities.removeAt(0)
    }

    currentQualities.add(quality)
    manager.phoneViewModel?.clientVideoQualityList?.postValue(currentQualities)
}
