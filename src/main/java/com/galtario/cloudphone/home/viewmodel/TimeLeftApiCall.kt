/*
 * Polls the phone-list endpoint for time-left data and wraps every non-cancelled outcome in a
 * BaseResponse. A caught exception becomes an error response. An auth-invalid code calls the
 * time-left token handler on the main thread and then cancels the calling scope.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.base.util.ApiException
import com.galtario.cloudphone.phone.model.PhoneListResponse
import com.galtario.cloudphone.phone.network.PhoneRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

public suspend fun CoroutineScope.timeLeftApiCall(): BaseResponse<PhoneListResponse> {
    val response = try {
        // This uses the polling variant of the phone-list request, not the plain list request.
        PhoneRetrofit.service.pollingGetPhoneList()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        // A failure returns early as an error response, so the auth-code check below never sees
        // it.
        return ApiException.build(throwable).toResponse()
    }

    // token 失效：在主线程处理后取消当前作用域
    if (response.code == Constant.CODE_AUTH_INVALID) {
        withContext(Dispatchers.Main) { onTimeLeftTokenInvalid() }
        // Cancellation is cooperative: response is still returned, and the caller stops at its next
        // suspension point.
        cancel()
    }
    return response
}
