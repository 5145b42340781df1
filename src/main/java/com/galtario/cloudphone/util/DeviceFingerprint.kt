/*
 * Builds a device fingerprint by joining Build fields, the SDK level, ABIs, total memory, screen
 * size and sensor count with '|' and hashing that string with SHA-256 into 64 lowercase hex
 * characters. Each helper catches its own exceptions and returns 0 or an empty string, so a
 * failing probe changes the hash rather than aborting generate. The order of entries is part of
 * the result: reordering, adding or removing one changes every fingerprint.
 */
package com.galtario.cloudphone.util

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import timber.log.Timber
import java.security.MessageDigest

// 硬件级指纹
object DeviceFingerprint {
    fun generate(context: Context): String {
        val deviceInfo = mutableListOf<String>()

        // 硬件特征
        deviceInfo.add(Build.BOARD ?: "")
        // A null field becomes an empty slot, so the positions between separators stay fixed.
        deviceInfo.add(Build.BOOTLOADER ?: "")
        deviceInfo.add(Build.BRAND ?: "")
        deviceInfo.add(Build.DEVICE ?: "")
        deviceInfo.add(Build.HARDWARE ?: "")
        deviceInfo.add(Build.MODEL ?: "")
        deviceInfo.add(Build.PRODUCT ?: "")
        deviceInfo.add(Build.MANUFACTURER ?: "")

        // 系统特征
        deviceInfo.add(Build.FINGERPRINT ?: "")
        deviceInfo.add(Build.VERSION.SDK_INT.toString())

        // CPU架构
        deviceInfo.add(Build.SUPPORTED_ABIS.joinToString(","))

        // 内存
        deviceInfo.add(getTotalMemory(context).toString())

        // 屏幕参数
        deviceInfo.add(getScreenResolution(context))

        // 传感器数量
        deviceInfo.add(getSensorCount(context).toString())

        // 生成指纹哈希
        val raw = deviceInfo.joinToString("|")
        // The unhashed input is logged at debug level before hashing.
        Timber.d("raw value:$raw")
        return sha256(raw)
    }

    private fun getTotalMemory(context: Context): Long {
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is a byte count, so differing memory sizes give different hashes.
            memoryInfo.totalMem
        } catch (e: Exception) {
            Timber.e(e)
            0L
        }
    }

    private fun getScreenResolution(context: Context): String {
        return try {
            // Width and height follow the current orientation, so the shorter side is written first
            // to give 1080x2400 in either orientation.
            val displayMetrics = context.resources.displayMetrics
            val shortSide = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
            val longSide = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
            "${shortSide}x${longSide}"
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    private fun getSensorCount(context: Context): Int {
        return try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // TYPE_ALL counts every listed sensor, including several of the same kind.
            sensorManager.getSensorList(Sensor.TYPE_ALL).size
        } catch (e: Exception) {
            Timber.e(e)
            0
        }
    }

    private fun sha256(input: String): String {
        // Kotlin's toByteArray encodes as UTF-8 by default.
        val bytes = input.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // %02x pads each byte to two digits, and a negative byte prints as its unsigned form, e.g.
        // -1 becomes ff, so 32 bytes always give 64 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
