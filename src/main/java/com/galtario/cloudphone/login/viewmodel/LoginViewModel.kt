/*
 * Signs a user in through Google or Facebook by sending the provider token to the login service
 * off the main thread and reporting the outcome through the caller's callbacks on the main thread.
 * Both methods follow the same path. A thrown error is turned into a failure response. An
 * auth-invalid code hands control to the shared token-invalid handler. Any other response is
 * checked for success and usable data.
 */
package com.galtario.cloudphone.login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.login.model.FacebookLoginRequestBody
import com.galtario.cloudphone.login.model.GoogleLoginRequestBody
import com.galtario.cloudphone.login.network.LoginRetrofit
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 谷歌登录
     * @param googleToken 谷歌登录令牌
     * @param onSuccess 登录成功回调，返回用户id和token
     * @param onFail 登录失败回调
     */
    fun googleLogin(
        googleToken: String,
        onSuccess: (uid: String?, token: String?) -> Unit,
        onFail: (message: String) -> Unit
    ) {
        // The request runs in viewModelScope, so it is cancelled when this view model is cleared
        // and no callback fires after that.
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                try {
                    LoginRetrofit.service.googleLogin(GoogleLoginRequestBody(googleToken))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Returning early skips the apply block, so the auth-invalid check only sees
                    // responses the service actually returned.
                    return@withContext ApiException.build(e).toResponse()
                }.apply {
                    //code为40001说明token无效
                    if (code == Constant.CODE_AUTH_INVALID) {
                        withContext(Dispatchers.Main) {
                            LoginUtil.onTokenInvalid()
                        }
                        // Cancelling this scope makes withContext end with a cancellation, so the
                        // code below never runs and neither callback is called once the
                        // invalid-token handler has run.
                        this@withContext.cancel()
                    }
                }
            }
            Timber.d("response: $response")
            // Callbacks are invoked on the main thread, so callers may touch UI from them.
            withContext(Dispatchers.Main) {
                if (response.isSucceed) {
                    val data = response.data
                    // A successful status alone is not enough: missing or invalid data is reported
                    // as a failure.
                    if (data != null && data.isValid) {
                        onSuccess(data.uid, data.token)
                    } else {
                        // A null message becomes an empty string, so onFail always receives a
                        // non-null value.
                        onFail(response.message ?: "")
                    }
                } else {
                    //登录失败
                    onFail(response.message ?: "")
                }
            }
        }
    }

    /**
     * Facebook登录
     * @param accessToken facebook授权后返回的 accessToken
     * @param onSuccess 登录成功回调，返回用户id和token
     * @param onFail 登录失败回调
     */
    fun facebookLogin(
        accessToken: String,
        onSuccess: (uid: String?, token: String?) -> Unit,
        onFail: (message: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                try {
                    LoginRetrofit.service.facebookLogin(FacebookLoginRequestBody(accessToken))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse()
                }.apply {
                    //code为40001说明token无效
                    if (code == Constant.CODE_AUTH_INVALID) {
                        withContext(Dispatchers.Main) {
                            LoginUtil.onTokenInvalid()
                        }
                        this@withContext.cancel()
                    }
                }
            }
            // Same result handling as the Google path, but without the debug log of the response.
            withContext(Dispatchers.Main) {
                if (response.isSucceed) {
                    val data = response.data
                    if (data != null && data.isValid) {
                        onSuccess(data.uid, data.token)
                    } else {
                        onFail(response.message ?: "")
                    }
                } else {
                    //登录失败
                    onFail(response.message ?: "")
                }
            }
        }
    }
}
