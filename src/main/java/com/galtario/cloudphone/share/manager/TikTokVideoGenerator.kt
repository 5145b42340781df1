package com.galtario.cloudphone.share.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.video.TransferY4mToMp4
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Makes the video to share on TikTok from the recorded source mp4, one per user, and keeps it
 * until the share is rewarded or the user deletes it.
 */
class TikTokVideoGenerator {

    fun targetVideo(context: Context) = context.filesDir.path + "/tiktok/tiktok_video_${Account.userId}.mp4"

    /**
     * Takes a source mp4 long enough to share into the TikTok video, then drops the source. The
     * TikTok texts and watermark would be drawn in by FFmpegKit, which is not served here: the
     * video keeps the recorded frames as they are.
     */
    suspend fun composeGenerate(activity: FragmentActivity) = withContext(Dispatchers.IO) {
        val transfer = TransferY4mToMp4()
        if (!transfer.isMp4VideoExist(activity)) return@withContext
        val source = File(transfer.targetVideo(activity))
        try {
            val target = File(targetVideo(activity))
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            source.delete()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun isTargetVideoExist(activity: FragmentActivity) = File(targetVideo(activity)).exists()

    /**
     * When the TikTok video was made, in epoch milliseconds; 0 when there is none.
     */
    fun targetVideoCreateTime(activity: FragmentActivity): Long {
        val target = File(targetVideo(activity))
        return if (target.exists()) target.lastModified() else 0L
    }

    fun deleteAfterReward(activity: FragmentActivity) {
        File(targetVideo(activity)).delete()
    }
}
