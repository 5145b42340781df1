/*
 * Sends a token-invalid result from the phone-list request to the shared login handler.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.base.util.LoginUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onPhoneListTokenInvalid() {
    LoginUtil.onTokenInvalid()
}
