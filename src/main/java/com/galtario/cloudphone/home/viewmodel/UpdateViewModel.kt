/*
 * Fetches update information off the main thread and passes the cloud and minimum version numbers
 * to a caller callback on the main thread. Network errors become error responses, and an
 * auth-invalid code calls the token-invalid handler instead.
 */
package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.home.model.UpdateResponse
import com.galtario.cloudphone.home.network.HomeRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 检查更新
 * */
class UpdateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * onSuccess runs only for a succeeded response with valid data, and every other outcome ends
     * with no callback.
     */
    fun checkUpdate(onSuccess: (Int, Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response: BaseResponse<UpdateResponse> = withContext(Dispatchers.IO) {
                val result = try {
                    HomeRetrofit.service.getUpdate()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    // Wrapping the exception as a response sends failures through the same success
                    // check below rather than ending the coroutine.
                    return@withContext ApiException.build(t).toResponse()
                }
                // 40001: token invalid, notify on the main thread and cancel this scope
                if (result.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) { LoginUtil.onTokenInvalid() }
                    // Once cancelled, withContext discards result and throws, so the main-thread
                    // block never runs here.
                    cancel()
                }
                result
            }
            withContext(Dispatchers.Main) {
                if (!response.isSucceed()) return@withContext
                val versionCode = response.data?.takeIf { it.isValid() } ?: return@withContext
                onSuccess(versionCode.cloudVersion, versionCode.minVersion)
            }
        }
    }
}
