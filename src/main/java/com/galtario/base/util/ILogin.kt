/*
 * Callback supplied by the host so that base code can request a login prompt.
 */
package com.galtario.base.util

interface ILogin {
    fun showLoginDialog()
}
