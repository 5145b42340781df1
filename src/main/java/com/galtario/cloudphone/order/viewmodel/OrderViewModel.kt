/*
 * Sends order-creation and payment-confirmation requests to the order service off the main thread,
 * then hands the outcome to the caller's callbacks on the main thread. Thrown network errors
 * become failure responses. An auth-invalid code runs the token-invalid handler and cancels the
 * call, so no callback runs.
 */
package com.galtario.cloudphone.order.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.order.model.CreateOrderRequestBody
import com.galtario.cloudphone.order.model.CreateOrderResponse
import com.galtario.cloudphone.order.network.OrderRetrofit
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OrderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The order number goes to onSuccess. If the response succeeds but has no order number,
     * neither callback is called.
     */
    fun createOrder(currency: String, androidId: String, productId: String, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    val body = CreateOrderRequestBody(currency, androidId, productId)
                    OrderRetrofit.service.createOrder(body)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Thrown errors are turned into a failure response by ApiException instead of
                    // being rethrown, so onFail still gets a message.
                    return@withContext ApiException.build(e).toResponse<CreateOrderResponse>()
                }
                if (result.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        // Token过期
                        LoginUtil.onTokenInvalid()
                    }
                    // Cancelling the withContext scope makes withContext throw
                    // CancellationException, which ends the launched coroutine, so neither
                    // onSuccess nor onFail runs.
                    cancel()
                }
                result
            }
            withContext(Dispatchers.Main) {
                Timber.d("response: $response")
                if (response.isSucceed()) {
                    response.data?.orderNumber?.let {
                        onSuccess(it)
                    }
                } else {
                    // A null message is passed on as an empty string.
                    onFail(response.message ?: "")
                }
            }
        }
    }

    /**
     * Unlike createOrder, onFail also gets the response code, and success carries no data.
     */
    fun paySuccess(orderNum: String, token: String, productId: String, pkgName: String, onSuccess: () -> Unit, onFail: (Int, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    OrderRetrofit.service.paySuccess(orderNum, token, productId, pkgName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@withContext ApiException.build(e).toResponse<Any>()
                }
                // As in createOrder, no callback runs once the token handler has run.
                if (result.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        // Token过期
                        LoginUtil.onTokenInvalid()
                    }
                    cancel()
                }
                result
            }
            withContext(Dispatchers.Main) {
                Timber.d("response: $response")
                if (response.isSucceed()) {
                    onSuccess()
                } else {
                    onFail(response.code, response.message ?: "")
                }
            }
        }
    }

}
