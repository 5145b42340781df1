/*
 * Fetches the phone list on the IO dispatcher, then passes the response and both callbacks to the
 * result handler on the main thread.
 */
package com.galtario.cloudphone.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询是否处于游戏中。
 */
internal suspend fun PhoneViewModel.isGaming(
    onSuccess: (canConnect: Boolean) -> Unit,
    onFail: () -> Unit
) {
    val response = withContext(Dispatchers.IO) {
        getPhoneListApiCall()
    }
    withContext(Dispatchers.Main) {
        handleIsGamingResult(response, onSuccess, onFail)
    }
}
