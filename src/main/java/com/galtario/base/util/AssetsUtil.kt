package com.galtario.base.util

import android.content.Context

object AssetsUtil {
    /**
     * Reads a text file from the app's assets, for example "system_config/default_video_quality.json".
     */
    fun getJson(fileName: String, context: Context): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
