/*
 * Sends a token-invalid result from time-left polling to the shared login handler.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.base.util.LoginUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onTimeLeftTokenInvalid() {
    LoginUtil.onTokenInvalid()
}
