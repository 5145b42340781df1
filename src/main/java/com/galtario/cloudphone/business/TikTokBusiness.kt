/*
 * Singleton exposing a mutable isInit flag and an init entry point taking an Android Context.
 */
package com.galtario.cloudphone.business

import android.content.Context

object TikTokBusiness {
    var isInit = false

    fun init(context: Context) {
    }
}
