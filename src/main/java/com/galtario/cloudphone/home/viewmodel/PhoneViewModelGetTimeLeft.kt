/*
 * Fetches the remaining time from the billing endpoint off the main thread and passes it to
 * onTimeLeft on the main thread. If the call fails, the token is invalid or the response has no
 * data, the callback is never invoked.
 */
package com.galtario.cloudphone.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.user.model.BillingResponse
import com.galtario.cloudphone.user.network.UserRetrofit
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PhoneViewModel.getTimeLeft(onTimeLeft: (Long) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        val response = withContext(Dispatchers.IO) {
            val result = try {
                UserRetrofit.userService.billing()
            } catch (e: Throwable) {
                e.printStackTrace()
                // A thrown error becomes a failed BillingResponse, so the success check below
                // skips the callback.
                return@withContext ApiException.build(e).toResponse<BillingResponse>()
            }
            // 40001: token is no longer valid, log out and stop this request
            if (result.code == Constant.CODE_AUTH_INVALID) {
                withContext(Dispatchers.Main) {
                    LoginUtil.onTokenInvalid()
                }
                // Cancelling the scope makes withContext end with a CancellationException, so the
                // main-thread block below never runs.
                cancel()
            }
            result
        }
        withContext(Dispatchers.Main) {
            if (response.isSucceed()) {
                response.data?.let {
                    onTimeLeft(it.time)
                }
            }
        }
    }
}
