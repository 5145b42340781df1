/*
 * Logs the response message as an error only when the phone-list request did not succeed;
 * successful responses log nothing.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.cloudphone.phone.model.PhoneListResponse
import com.galtario.network.BaseResponse
import timber.log.Timber

internal suspend fun PhoneViewModel.logPhoneListError(response: BaseResponse<PhoneListResponse>) {
    if (!response.isSucceed) {
        Timber.e("Network error: ${response.message}")
    }
}
