/*
 * Sends a wish-list entry or a feedback text to the home service on a coroutine tied to the view
 * model's lifetime, and reports success through a callback on the main thread. Both methods take
 * the same path: build a request object, call HomeRetrofit.service, and turn any thrown error into
 * a response through ApiException. On the auth-invalid code they call LoginUtil.onTokenInvalid and
 * cancel instead of reporting. Only sendWishList shows a LoadingDialog, which is why it needs an
 * activity.
 */
package com.galtario.cloudphone.home.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.home.model.RequestFeedBack
import com.galtario.cloudphone.home.model.RequestWishList
import com.galtario.cloudphone.home.network.HomeRetrofit
import com.galtario.cloudphone.view.LoadingDialog
import com.galtario.network.BaseResponse
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WishListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shows a loading dialog on the calling thread before any work starts; it is dismissed in
     * the block that delivers the result, or when the login token is rejected.
     */
    fun sendWishList(activity: FragmentActivity, game: String, onResult: (success: Boolean) -> Unit) {
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.show()
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                val response: BaseResponse<Any> = try {
                    val requestWishList = RequestWishList()
                    requestWishList.from = "android"
                    requestWishList.content = game
                    HomeRetrofit.service.sendWishList(requestWishList)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // A thrown error never escapes here: it becomes a response built by
                    // ApiException, so the caller still gets onResult with whatever isSucceed
                    // reports for it.
                    return@withContext ApiException.build(e).toResponse()
                }
                // 40001: login token is no longer valid
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                        LoginUtil.onTokenInvalid()
                    }
                    // Cancelling this scope makes the surrounding withContext throw a
                    // cancellation, so the delivery block below never runs and onResult is not
                    // called on this path.
                    cancel()
                }
                response
            }
            // The callback runs on the main thread so it may touch the UI; success is whatever the
            // response's isSucceed returns.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                onResult(response.isSucceed())
            }
        }
    }

    fun sendFeedback(text: String, onResult: (success: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The full feedback text is written to the debug log.
            Timber.d("send feedback text:$text")
            val response = withContext(Dispatchers.IO) {
                val response: BaseResponse<Any> = try {
                    val requestFeedBack = RequestFeedBack()
                    // The type is fixed at 2 for every feedback request.
                    requestFeedBack.type = 2
                    requestFeedBack.content = text
                    HomeRetrofit.service.sendFeedback(requestFeedBack)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse()
                }
                // 40001: login token is no longer valid
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // As in sendWishList, cancelling skips onResult; there is no dialog to dismiss
                    // here.
                    cancel()
                }
                response
            }

            withContext(Dispatchers.Main) {
                onResult(response.isSucceed())
            }
        }
    }
}
