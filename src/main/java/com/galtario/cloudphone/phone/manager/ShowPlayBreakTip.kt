/*
 * Suspends while showing a single-OK dialog whose text is the play-break tip from the activity's
 * string resources.
 */
package com.galtario.cloudphone.phone.manager

import com.galtario.cloudphone.R
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.view.SingleOkDialog

suspend fun showPlayBreakTip(activity: PhoneActivity) {
    val content =
        activity.getString(R.string.play_for_a_while_session_will_break)
    SingleOkDialog.show(activity, content)
}
