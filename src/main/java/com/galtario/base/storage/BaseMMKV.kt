/*
 * Keeps one process-wide MMKV instance stored under the app's files directory, and getMMKV returns
 * null until init has succeeded.
 */
package com.galtario.base.storage

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV

object BaseMMKV {
    private var mmkv: MMKV? = null

    fun init(application: Context) {
        try {
            val rootDir = application.filesDir.absolutePath + "/mmkv"
            // Native libraries are loaded through ReLinker rather than the default loader.
            MMKV.initialize(application, rootDir) { libName ->
                ReLinker.loadLibrary(application, libName)
            }
            mmkv = MMKV.defaultMMKV()
        } catch (e: Exception) {
            // A failed setup is only logged, so mmkv stays null and callers must handle that.
            e.printStackTrace()
        }
    }

    fun getMMKV(): MMKV? {
        return mmkv
    }
}
