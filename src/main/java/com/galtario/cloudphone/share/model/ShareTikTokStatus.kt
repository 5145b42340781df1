/*
 * Status codes for a shared TikTok video, kept as companion constants; the values 0, 1, 99 and 100
 * are not contiguous.
 */
package com.galtario.cloudphone.share.model

class ShareTikTokStatus {
    companion object {
        // 默认状态，未上传过任何视频
        const val VIDEO_NO = 0

        // 正在审核视频
        const val VIDEO_REVIEWING = 1

        // 已经发放过奖励
        const val VIDEO_REWARD = 100

        // 视频被拒绝了
        const val VIDEO_REJECT = 99

    }
}
