package com.galtario.cloudphone.phone.manager

import android.view.OrientationEventListener

suspend fun disableTiktokListenerSecond(tik: OrientationEventListener): Result<Unit> {
    // Failures from disable() are captured in the Result rather than propagated.
    return runCatching {
        tik.disable()
    }
}
