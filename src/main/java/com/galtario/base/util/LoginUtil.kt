/*
 * Forwards token-invalid events to the ILogin passed to init; before init, the call does nothing.
 */
package com.galtario.base.util

object LoginUtil {
    private var loginCallback: ILogin? = null

    fun init(callback: ILogin) {
        loginCallback = callback
    }

    fun onTokenInvalid() {
        loginCallback?.showLoginDialog()
    }
}
