/*
 * Releases a phone session on the server. The request runs on the IO dispatcher, then the outcome
 * is logged and the optional callback runs on the main thread. The private helper turns any thrown
 * error into a failure response built by ApiException. On an invalid-auth code it runs the
 * token-invalid handling on the main thread, then cancels the calling scope.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.phone.model.PhoneConnectRequestBody
import com.galtario.cloudphone.phone.network.PhoneRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun disconnect(androidId: String, gameName: String, onResult: (() -> Unit)?) {
    val response: BaseResponse<Any?> = withContext(Dispatchers.IO) {
        disconnectApiCall(androidId, gameName)
    }
    withContext(Dispatchers.Main) {
        if (response.isSucceed()) {
            Timber.d("disconnect: succeed")
        } else {
            Timber.e("disconnect: failed")
        }
        // The callback runs whether the request succeeded or failed, so callers learn only that
        // the attempt finished.
        onResult?.let { it() }
    }
}

private suspend fun CoroutineScope.disconnectApiCall(
    androidId: String, gameName: String
) : BaseResponse<Any?>{
    val response = try {
        PhoneRetrofit.service.disconnectPhone(
            PhoneConnectRequestBody(androidId, gameName)
        )
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        return ApiException.build(throwable).toResponse()
    }
    // 40001 means the token is no longer valid
    if (response.code == Constant.CODE_AUTH_INVALID) {
        withContext(Dispatchers.Main) { LoginUtil.onTokenInvalid() }
        cancel()
    }
    return response
}
