/*
 * Once enabled, this listener clears the manager's isVideoAlwaysLand flag whenever the device
 * orientation reads exactly upright or upside-down portrait.
 */
package com.galtario.cloudphone.phone.manager

import android.view.OrientationEventListener
import com.galtario.cloudphone.phone.ui.PhoneActivity

class TiktokOrientationListener(activity: PhoneActivity, private val manager:MiveviaGamingManager) :
    OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        // Only exact matches count, so readings of 1 or 359 degrees, or ORIENTATION_UNKNOWN (-1)
        // when the device lies flat, leave the flag unchanged.
        if (orientation == 0 || orientation == 180) {
            manager.isVideoAlwaysLand = false
        }
    }

}
