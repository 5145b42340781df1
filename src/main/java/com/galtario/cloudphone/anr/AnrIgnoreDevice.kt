/*
 * Answers device-gating questions by comparing Build properties against fixed lists. Brand is
 * trimmed and lowercased before comparison, while Build.MODEL must match a list entry exactly,
 * including case. isRecordDisable combines the interstitial setting from Ads with the model list
 * used by isAdDisable.
 */
package com.galtario.cloudphone.anr

import android.os.Build
import com.galtario.cloudphone.business.Ads

/**
 * anr忽略设备
 */
class AnrIgnoreDevice {
    fun isIgnoreDevice(): Boolean {
        val brand = Build.BRAND.trim().lowercase()
        // Every vivo device on API 30 is ignored whatever its model.
        if (brand == "vivo" && Build.VERSION.SDK_INT == 30) {
            return true
        }
        // A model differing only by case or spacing, such as "galaxy a12", does not match.
        return Build.MODEL in setOf(
            "1904", "1906", "V2026", "CPH2239", "V2118", "Y16", "V2043", "2007", "1901",
            "V2134", "9A", "CPH2269", "A17k", "CPH2325", "A03s", "A02", "A12", "C21",
            "RMX3834", "Switch", "V2120", "CPH2349", "A Serier", "A17", "M8 4G", "Galaxy A12",
            "A57", "Galaxy A03", "A03", "A18", "X6531",
        )
    }
    fun isAdDisable():Boolean {
        return Build.MODEL in setOf(
            "ellis", "pure", "vivo 2015", "2015", "RMX2185", "C11", "1904",
            "V2217", "1906", "X657B", "malta", "sabahl",
            "X688B", "1901","V2068", "2034", "ice", "A1", "OP571F",
            "CPH2387", "BF7","TECNO", "gto", "X6515", "CPH2239",
            "V2026", "V2039", "CPH2473", "2026", "RE5C9F", "X6528",
            "dandelion", "X665B", "Cruze_Lite", "U616AT", "a10", "A17",
            "10A", "A17k", "1719", "Y65", "rosy"
        )
    }
    fun isRecordDisable():Boolean {
        // isAdDisable is consulted only when interstitials are not already disabled.
        return if (Ads.isDisableInterstitial()) {
             true
        } else {
            isAdDisable()
        }
    }
}
