package com.galtario.cloudphone.anr

import android.os.Looper

/**
 * An ANR found by ANRWatchDog; its cause carries the main thread's stack at that moment.
 */
class ANRError private constructor(cause: Throwable) : Error("Application Not Responding", cause) {

    companion object {
        fun main(): ANRError {
            val mainThread = Looper.getMainLooper().thread
            val stack = Throwable(mainThread.name)
            stack.stackTrace = mainThread.stackTrace
            return ANRError(stack)
        }
    }
}
