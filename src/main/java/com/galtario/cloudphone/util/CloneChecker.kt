/*
 * Probes the running environment and stores each result in TokenManager fields: the app data
 * directory against a fixed path, Google Play services status, a write-then-read round trip on a
 * file, and the UIDs of launcher-visible packages. The methods are independent and can be called
 * in any order. fileRWValid is a suspend function that also saves its verdict in PublicConfig, but
 * only a saved valid verdict lets later calls skip the file test.
 */
package com.galtario.cloudphone.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Process
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.galtario.base.TokenManager
import com.galtario.base.storage.PublicConfig
import java.io.File

class CloneChecker {
    // 检查安卓组件有效性
    // 包路径是否合法
    fun isPathValid(context: Context): Boolean {
        val correctPath = "/data/user/0/com.galtario.cloudphone"
        val packagePath = context.dataDir.absolutePath
        return if (correctPath == packagePath) {
            true
        } else {
            // Only a mismatch writes pathValid, so a match leaves any earlier value unchanged.
            TokenManager.pathValid = false
            false
        }
    }


    // 检查谷歌服务是否可用
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode: Int = availability.isGooglePlayServicesAvailable(context)
        // The raw result code is kept, so TokenManager holds the specific status even when this
        // returns false.
        TokenManager.googleServiceCode = resultCode
        return TokenManager.googleServiceCode == ConnectionResult.SUCCESS
    }

    // 通过读写私有目录下的文件检测存储是否可用，结果缓存到 PublicConfig
    suspend fun fileRWValid() {
        val ready = PublicConfig.getInt("KEY_FILE_R_W_VALID")
        // A stored invalid or unset value falls through and reruns the test; only valid
        // short-circuits.
        if (ready == FILE_R_W_VALID) {
            TokenManager.fileRWValid = FILE_R_W_VALID
            return
        }
        try {
            val file = File("/data/data/com.galtario.cloudphone/files/st_ssions.txt")
            // The current time differs between runs, so leftover content from an earlier run
            // cannot match the read-back.
            val time = System.currentTimeMillis().toString()
            file.writeText(time)
            val ret = file.readText()
            if (ret == time) {
                TokenManager.fileRWValid = FILE_R_W_VALID
                PublicConfig.setInt("KEY_FILE_R_W_VALID", FILE_R_W_VALID)
            } else {
                TokenManager.fileRWValid = FILE_R_W_INVALID
                PublicConfig.setInt("KEY_FILE_R_W_VALID", FILE_R_W_INVALID)
            }
        } catch (e: Exception) {
            // Any I/O failure, such as a missing directory, is recorded as invalid both in memory
            // and in PublicConfig.
            TokenManager.fileRWValid = FILE_R_W_INVALID
            PublicConfig.setInt("KEY_FILE_R_W_VALID", FILE_R_W_INVALID)
        }
    }

    // 检测UID的合法性
    fun appUidValid(context: Context) {
        val packageManager = context.packageManager
        val ourUid = Process.myUid()
        // 安装APP列表
        val uidMap = mutableMapOf<String, Int>()

        val mainIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Every assignment sits inside this try, so an exception from any lookup leaves all four
        // TokenManager fields unchanged, including moonAppId.
        try {
            // Only packages with a launcher activity are found, so a package without one is
            // reported as 0 below.
            val appList: List<ResolveInfo> = packageManager.queryIntentActivities(mainIntent, 0)
            for (info in appList) {
                val packageName = info.activityInfo.packageName
                val uid = packageManager.getPackageUid(packageName, 0)
                // A package with several launcher activities is written more than once with the
                // same UID.
                uidMap[packageName] = uid
            }
            TokenManager.moonAppId = ourUid
            TokenManager.vendingAppId = uidMap["com.android.vending"] ?: 0
            TokenManager.gmsAppId = uidMap["com.google.android.gms"] ?: 0
            TokenManager.gsfAppId = uidMap["com.google.android.gsf"] ?: 0
        } catch (e: Exception) {
        }
    }

    /**
     * Values stored for fileRWValid; nothing in this class ever writes FILE_R_W_UNKNOWN.
     */
    companion object {
        const val FILE_R_W_UNKNOWN = 0
        const val FILE_R_W_VALID = 1
        const val FILE_R_W_INVALID = 2
    }

}
