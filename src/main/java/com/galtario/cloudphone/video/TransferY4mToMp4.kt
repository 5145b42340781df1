/*
 * Keeps a per-user target mp4 in the cache "playing" folder and decides whether it can be reused.
 * It also clears leftover y4m and tmp_ mp4 files, checks free space and prunes stale targets.
 * FFprobe reads the target's duration, which must be at least TARGET_VIDEO_DURATION_REQUIRE.
 * removeUnUsedFiles runs deleteSourceVideo first, then applies the age and duration checks to the
 * target.
 */
package com.galtario.cloudphone.video

import android.content.Context
import android.os.StatFs
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.business.Account
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TransferY4mToMp4 {

    /**
     * Compared with FFprobe's duration string parsed as a Double, so a file of 12.9 fails and one
     * of 13.0 passes.
     */
    private val TARGET_VIDEO_DURATION_REQUIRE = 13
    /**
     * Threshold in MB, compared with leftMBytes in isSpaceAvailable.
     */
    private val LAST_SPACE = 2000
    /**
     * The path includes Account.userId, so each account has its own target file. The existence
     * check and the cleanup both rebuild it from here.
     */
    fun targetVideo(context: Context) = context.cacheDir.path + "/playing/tiktok_source_${Account.userId}.mp4"

    /**
     * 删除 y4m 视频源及临时 mp4 文件
     */
    suspend fun deleteSourceVideo(activity: FragmentActivity) {
        try {
            // listFiles returns null when the folder is missing, so nothing is deleted and no
            // exception is raised.
            File("${activity.cacheDir.path}/playing/").listFiles()?.forEach {
                // Matching is by substring, so "tmp_1.mp4" is deleted. The target
                // "tiktok_source_….mp4" is kept because it lacks "tmp_".
                if (it.name.contains("y4m") || (it.name.contains("tmp_") && it.name.contains("mp4")))
                    it.delete()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 判断缓存目录里是否已存在时长达标的目标mp4
     */
    fun isMp4VideoExist(activity: FragmentActivity): Boolean {
        val path = targetVideo(activity)
        val targetFile = File(path)
        return if (!targetFile.exists()) {
            false
        } else {
            Timber.d("target mp4 already exists")
            val mediaInformationSession = FFprobeKit.getMediaInformation(path)
            if (ReturnCode.isSuccess(mediaInformationSession.returnCode)) {
                val mediaInformation = mediaInformationSession.mediaInformation
                Timber.d("file duration:${mediaInformation.duration}")
                (mediaInformation.duration.toDoubleOrNull()?.let {
                    it >= TARGET_VIDEO_DURATION_REQUIRE
                } ?: false).also {
                    Timber.d("is target success:$it")
                }
            } else false
        }
    }

    /**
     * 判断剩余空间是否不小于2000MB
     */
    fun isSpaceAvailable(context: Context): Boolean {
        return try {
            // Returns false when there is no external cache directory.
            val path = context.externalCacheDir?.path ?: return false
            val stat = StatFs(path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // Example: 4096-byte blocks × 600000 available = 2,457,600,000 bytes, which is 2343 MB
            // by integer division and so passes the 2000 check.
            val leftMBytes = blockSize * availableBlocks / (1024 * 1024)
            Timber.d("left space:$leftMBytes")
            leftMBytes >= LAST_SPACE
        } catch (e: Exception) {
            // Any StatFs failure counts as not enough space.
            false
        }
    }

    /**
     * 清除无用的文件
     */
    suspend fun removeUnUsedFiles(activity: FragmentActivity) {
        deleteSourceVideo(activity)
        val path = targetVideo(activity)
        val targetFile = File(path)
        if (targetFile.exists()) {
            //大于5天，则删除
            if (System.currentTimeMillis() - targetFile.lastModified() > 5 * 24 * 3600000) {
                targetFile.delete()
            } else {
                // If probing fails, the file is kept untouched.
                val mediaInformationSession = FFprobeKit.getMediaInformation(path)
                if (ReturnCode.isSuccess(mediaInformationSession.returnCode)) {
                    val mediaInformation = mediaInformationSession.mediaInformation
                    val success = (mediaInformation.duration.toDoubleOrNull()?.let {
                        it >= TARGET_VIDEO_DURATION_REQUIRE
                    } ?: false).also {
                        Timber.d("is target success:$it")
                    }
                    if (!success) {
                        targetFile.delete()
                        //文件已删除，清除记录的视频配置
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            // The saved config is cleared only here, when the duration check
                            // fails, and not when the file is deleted for age. It runs on IO in
                            // the activity's lifecycle scope.
                            PersonalConfig.setString("KEY_RECORD_VIDEO_GAME", "")
                        }
                    }
                }
            }
        }
    }
}
