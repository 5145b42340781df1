package com.galtario.cloudphone.phone.manager

import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.share.manager.TikTokVideoGenerator
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.video.TransferY4mToMp4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun MiveviaGamingManager.recordEnd(activity: PhoneActivity, manager: MiveviaGamingManager) {
    // With always-record on, recording is not stopped here and keeps running.
    if (!Account.isAlwaysRecordVideo()) {
        activity.binding.cloudGaming.stopRecord()
    }
    PersonalConfig.setString("KEY_RECORD_VIDEO_GAME", activity.gameName)
    // Only landscape-locked recordings are composed; otherwise the source is deleted, unless
    // always-record keeps it.
    if (manager.isVideoAlwaysLand) {
        Timber.d("start transfer")
        Stats.logEvent(activity, "record_video_success")
        TikTokVideoGenerator().composeGenerate(activity)
    } else {
        Timber.d("delete source video")
        Stats.logEvent(activity, "game_record_met_change_portrait")
        // 不是默认保存摄录像，删除源获取的录屏
        if (!Account.isAlwaysRecordVideo()) {
            TransferY4mToMp4().deleteSourceVideo(activity)
        }
    }
    // Listener teardown runs on the main thread, and any failure is swallowed so the function
    // still returns normally.
    withContext(Dispatchers.Main) {
        runCatching {
            manager.landListener?.disable()
            manager.landListener = null
        }
    }
}
