package com.galtario.cloudphone.anr

import android.os.Debug
import android.os.Handler
import android.os.Looper

/**
 * Watches the main thread: every timeout it posts a tick there, and when the tick has not run by
 * the next check it reports one ANRError to the listener (once per freeze).
 */
class ANRWatchDog(private val timeoutMs: Int) : Thread("ANRWatchDog") {

    fun interface ANRListener {
        fun onAppNotResponding(error: ANRError)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ANRListener? = null
    private var ignoreDebugger = false

    @Volatile
    private var tick = 0L

    @Volatile
    private var reported = false

    private val ticker = Runnable {
        tick = 0L
        reported = false
    }

    init {
        // The watchdog never keeps the process alive by itself.
        isDaemon = true
    }

    fun setIgnoreDebugger(ignoreDebugger: Boolean): ANRWatchDog {
        this.ignoreDebugger = ignoreDebugger
        return this
    }

    /**
     * The report carries the main thread's stack only (the only form this watchdog gives).
     */
    fun setReportMainThreadOnly(): ANRWatchDog {
        return this
    }

    fun setANRListener(listener: ANRListener): ANRWatchDog {
        this.listener = listener
        return this
    }

    override fun run() {
        val interval = timeoutMs.toLong()
        while (!isInterrupted) {
            val needPost = tick == 0L
            tick += interval
            if (needPost) {
                mainHandler.post(ticker)
            }
            try {
                sleep(interval)
            } catch (e: InterruptedException) {
                return
            }
            if (tick != 0L && !reported) {
                // A paused debugger looks like a freeze; it is not reported when asked so.
                if (ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    reported = true
                    continue
                }
                listener?.onAppNotResponding(ANRError.main())
                reported = true
            }
        }
    }
}
