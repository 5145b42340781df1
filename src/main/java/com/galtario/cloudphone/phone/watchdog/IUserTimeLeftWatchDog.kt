/*
 * Contract for time-left watchdogs: start polling, re-arm warnings, one-shot check.
 */
package com.galtario.cloudphone.phone.watchdog

interface IUserTimeLeftWatchDog {
    fun start()

    fun resetToastCheck()
    fun kickOut()
}
