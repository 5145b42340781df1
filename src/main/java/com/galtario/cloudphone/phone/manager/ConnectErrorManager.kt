/*
 * Records when a run of connection attempts began and keeps the latest error. Retries are allowed
 * only within 26 seconds of that start.
 */
package com.galtario.cloudphone.phone.manager

class ConnectErrorManager {

    var startTs: Long = 0
    var error: ConnectError? = null

    fun startConnect() {
        // Only the first call sets the time, so repeated retries do not extend the window;
        // connectSuccess clears it again.
        if (startTs == 0L) {
            startTs = System.currentTimeMillis()
        }
    }

    fun connectSuccess() {
        startTs = 0
    }

    fun isCanRetry(): Boolean {
        val curTs = System.currentTimeMillis()
        val dur = curTs - startTs

        return when {
            startTs == 0L -> true
            dur < 26000L -> true
            else -> false
        }
    }

    fun error(code: Int, msg: String) {
        error = ConnectError(code, msg)
    }

}
