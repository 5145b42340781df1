/*
 * Provides the invite-friends screen's network calls: loading invite history and binding an invite
 * code or a UUID through ShareRetrofit.service. Each call is launched in viewModelScope on the IO
 * dispatcher and follows the same path. The request runs in a try block, a thrown error is turned
 * into a response, and the auth-invalid code triggers the login handler. The result is then handed
 * back on the main thread.
 */
package com.galtario.cloudphone.share.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.share.model.BindInviteCodeRequestBody
import com.galtario.cloudphone.share.model.BindUUIDRequestBody
import com.galtario.cloudphone.share.model.InviteHistoryResponse
import com.galtario.cloudphone.share.model.ItemInviteHistory
import com.galtario.cloudphone.share.network.ShareRetrofit
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteFriendsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Observed list of invite-history items, written only on success; a response without data
     * posts an empty list, so observers see a successful empty load rather than nothing.
     */
    val inviteHistoryList = MutableLiveData<List<ItemInviteHistory>>()

    /**
     * Failures reach the caller only through onFail, which takes no error details, while successes
     * go to inviteHistoryList instead of a callback.
     */
    fun getInviteHistoryList(onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: BaseResponse<InviteHistoryResponse> = withContext(Dispatchers.IO) {
                val response: BaseResponse<InviteHistoryResponse> = try {
                    ShareRetrofit.service.getInviteHistory()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Network and parsing errors become a normal response through ApiException, so
                    // the failure is reported by code instead of crashing the coroutine; this
                    // early return skips the auth check.
                    return@withContext ApiException.build(e).toResponse()
                }
                // Code 40001 means the token is invalid: notify login on the main thread and stop here
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // Cancelling here makes withContext throw CancellationException when it
                    // returns, so the launched coroutine ends and neither onFail nor the list
                    // update runs.
                    cancel()
                }
                response
            }
            withContext(Dispatchers.Main) {
                if (!result.isSucceed()) {
                    onFail()
                } else {
                    // orEmpty turns a null outer or inner data field into an empty list.
                    inviteHistoryList.postValue(result.data?.data.orEmpty())
                }
            }
        }
    }

    /**
     * Reports only the raw response code to onResult, whether it came from the server or from a
     * caught exception, leaving the meaning of each code to the caller.
     */
    fun bindShareCode(code: String, onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: BaseResponse<Any> = withContext(Dispatchers.IO) {
                val response: BaseResponse<Any> = try {
                    ShareRetrofit.service.bindInviteCode(BindInviteCodeRequestBody(code))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse()
                }
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // As in getInviteHistoryList, this stops the coroutine so onResult is never
                    // called for an invalid token.
                    cancel()
                }
                response
            }
            withContext(Dispatchers.Main) {
                onResult(result.code)
            }
        }
    }

    /**
     * Same flow as bindShareCode, sending the UUID in BindUUIDRequestBody and returning only the
     * response code.
     */
    fun bindUUID(uuid: String, onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: BaseResponse<Any> = withContext(Dispatchers.IO) {
                val response: BaseResponse<Any> = try {
                    ShareRetrofit.service.bindUUID(BindUUIDRequestBody(uuid))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse()
                }
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    cancel()
                }
                response
            }
            withContext(Dispatchers.Main) {
                onResult(result.code)
            }
        }
    }
}
