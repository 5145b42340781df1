/*
 * Fetches the phone list using the same error path as the disconnect request. A thrown exception
 * becomes a failure response built by ApiException instead of propagating. An invalid-auth code
 * hands off to the token-invalid handling on the main thread.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.phone.model.PhoneListResponse
import com.galtario.cloudphone.phone.network.PhoneRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.getPhoneListApiCall(): BaseResponse<PhoneListResponse> {
    val response = try {
        PhoneRetrofit.service.getPhoneList()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        return ApiException.build(throwable).toResponse()
    }
    // 40001 means the token is no longer valid
    if (response.code == Constant.CODE_AUTH_INVALID) {
        withContext(Dispatchers.Main) { LoginUtil.onTokenInvalid() }
        // Cancels the caller's scope, so cancellable work still pending in it stops.
        cancel()
    }
    return response
}
