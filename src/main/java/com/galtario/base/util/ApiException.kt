package com.galtario.base.util

import com.galtario.base.interceptor.ExceptionToErrorCode
import com.galtario.network.BaseResponse

/**
 * A failed request: the thrown error turned into an error code (see ExceptionToErrorCode) and a
 * message, handed to callers as a failed BaseResponse.
 */
class ApiException(val code: Int, override val message: String?) : Exception(message) {

    fun <T> toResponse(): BaseResponse<T> = BaseResponse(code, message, null)

    companion object {
        fun build(throwable: Throwable): ApiException =
            ApiException(ExceptionToErrorCode.transfer(throwable), throwable.message)
    }
}
