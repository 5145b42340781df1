// Stand-in for the Vungle ads SDK's VunglePrivacySettings (not served): keeps the CCPA consent it is given.
package com.vungle.ads

object VunglePrivacySettings {

    private var ccpaStatus: Boolean? = null

    @JvmStatic
    fun setCCPAStatus(optIn: Boolean) {
        ccpaStatus = optIn
    }
}
