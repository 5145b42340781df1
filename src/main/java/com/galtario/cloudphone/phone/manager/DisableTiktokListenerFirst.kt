package com.galtario.cloudphone.phone.manager

import android.view.OrientationEventListener

suspend fun disableTiktokListenerFirst(tik: OrientationEventListener): Result<Unit> {
    // Any exception from disable() is returned as a failed Result, not thrown.
    return runCatching {
        tik.disable()
    }
}
