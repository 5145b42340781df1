/*
 * Reads the app's version name and version code from PackageManager and caches each one as a
 * string in this singleton. An empty string means the value is not yet loaded. Each getter queries
 * the package info on its first call, and again after any failure. Failures are swallowed, and the
 * empty string is returned.
 */
package com.galtario.base.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object AppInfoUtil {
    private var versionName: String = ""
    private var versionCode: String = ""

    fun getVersionName(context: Context): String {
        if (versionName.isEmpty()) {
            try {
                // 获取packagemanager的实例
                val packageManager: PackageManager = context.packageManager
                // getPackageName()是当前应用的包名，0代表是获取版本信息
                val packInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
                versionName = packInfo.versionName!!
            } catch (e: Exception) {
            }
        }
        return versionName
    }

    fun getVersionCode(context: Context): String {
        if (versionCode.isEmpty()) {
            try {
                // 获取packagemanager的实例
                val packageManager: PackageManager = context.packageManager
                // getPackageName()是当前应用的包名，0代表是获取版本信息
                val packInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
                // From API 28 the long version code is read. Older releases only offer the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packInfo.longVersionCode.toString()
                } else {
                    versionCode = packInfo.versionCode.toString()
                }
            } catch (e: Exception) {
            }
        }
        return versionCode
    }
}
