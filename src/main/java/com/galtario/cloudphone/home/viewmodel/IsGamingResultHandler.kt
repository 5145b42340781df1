/*
 * Reads the gaming flag from the first phone of a successful list response and passes it to
 * onSuccess; otherwise it calls onFail.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.cloudphone.phone.model.PhoneListResponse
import com.galtario.network.BaseResponse

fun handleIsGamingResult(
    response: BaseResponse<PhoneListResponse>,
    onSuccess: (Boolean) -> Unit, onFail: () -> Unit
) {
    if (response.isSucceed()) {
        val isGaming: Boolean =
            response.data?.list?.firstOrNull()?.isGaming ?: false
        onSuccess(isGaming)
    } else {
        onFail()
    }
}
