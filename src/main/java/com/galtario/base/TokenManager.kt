/*
 * Holds process-wide mutable session, device and plan values in a singleton whose @JvmStatic
 * fields Java reads as statics, with a VPN flag that only checkVpn can change.
 */
package com.galtario.base

import android.content.Context
import com.galtario.base.util.isVpnActive

object TokenManager {
    @JvmStatic
    var token = ""
    @JvmStatic
    var uid = ""
    @JvmStatic
    var language = ""
    @JvmStatic
    var deviceId = ""
    @JvmStatic
    var locale = ""
    @JvmStatic
    var pathValid = true
    @JvmStatic
    var fileRWValid = 0
    @JvmStatic
    var gsfAppId = 0
    @JvmStatic
    var gmsAppId = 0
    @JvmStatic
    var vendingAppId = 0
    @JvmStatic
    var moonAppId = 0
    @JvmStatic
    var googleServiceCode = 0
    @JvmStatic
    var isUseVpn = false
        private set

    /**
     * Clears just token and uid; language, device values and plan fields keep their current
     * values.
     */
    fun logOut() {
        token = ""
        uid = ""
    }

    @JvmStatic
    var fingerprint = ""

    @JvmStatic
    var memory = 0L

    @JvmStatic
    var plan_1 = 0L
    @JvmStatic
    var plan_2 = 0L
    @JvmStatic
    var plan_3 = 0L
    @JvmStatic
    var plan_4 = 0L
    @JvmStatic
    var plan_5 = 0L
    @JvmStatic
    var plan_241008 = 0L

    @JvmStatic
    var plan_241120 = 0L
    @JvmStatic
    var plan_241219 = 0L
    @JvmStatic
    var plan_241223 = 0L
    @JvmStatic
    var plan_250305 = 0L
    var debugPlan1 = 0L
    var debugPlan2 = 0L
    @JvmStatic
    var plan_240913 = 0L
    @JvmStatic
    var plan_260513 = 0L
    /**
     * isUseVpn stays false until this first runs and changes only on later calls.
     */
    fun checkVpn(context: Context) {
        isUseVpn = isVpnActive(context)
    }

}
