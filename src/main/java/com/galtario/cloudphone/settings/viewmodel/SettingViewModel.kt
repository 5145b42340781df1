/*
 * Backs the settings screen. It runs account, login-reset and play-history requests through
 * SettingRetrofit.service on the IO dispatcher and passes each result to the caller's callbacks on
 * the main thread. It also stores a per-package choice between a regular and a special server in
 * PersonalConfig. statsEnterServer later reads that choice, so an enter event is logged only after
 * enterRegularServer or enterSpecialServer has run for the same package name.
 */
package com.galtario.cloudphone.settings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtario.base.extensions.getString
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.ApiException
import com.galtario.base.util.LoginUtil
import com.galtario.cloudphone.R
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.settings.model.PlayHistoryResponse
import com.galtario.cloudphone.settings.model.UserDestroyRequestBody
import com.galtario.cloudphone.settings.network.SettingRetrofit
import com.galtario.cloudphone.stats.Stats
import com.galtario.network.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SettingViewModel(application: Application): AndroidViewModel(application) {


    /**
     * Sends a default UserDestroyRequestBody. A non-success response gives onFail the localized
     * network error text, and a thrown exception gives its message or "Unknown error".
     */
    fun userDestroy(
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = SettingRetrofit.service.userDestroy(UserDestroyRequestBody())
                // Callbacks go through a new MainScope rather than viewModelScope, so their
                // delivery is not tied to this ViewModel's scope.
                MainScope().launch {
                    Timber.d("userDestroy response: $response")
                    if (response.isSucceed())
                        onSuccess()
                    else
                        onFail(getString(R.string.network_error_tip))
                }
            } catch (e: Exception) {
                MainScope().launch {
                    onFail(e.message ?: "Unknown error")
                }
            }
        }
    }

    /**
     * onFail receives the server's response code, or -1 when the request itself throws.
     */
    fun userRecovery(
        onSuccess: () -> Unit,
        onFail: (Int) -> Unit
    ){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = SettingRetrofit.service.userRecovery()
                MainScope().launch {
                    Timber.d("userDestroy response: $response")
                    if (response.isSucceed())
                        onSuccess()
                    else
                        onFail(response.code)
                }
            } catch (e: Exception) {
                MainScope().launch {
                    onFail(-1)
                }
            }
        }
    }


    /**
     * Failures are reported by showing a toast with the response code before onFail is called, so
     * callers do not need to show their own error.
     */
    fun resetGoogleLogin(
        onSuccess:() -> Unit,
        onFail:() -> Unit,
    ){
        viewModelScope.launch(Dispatchers.IO){
            val response = withContext(Dispatchers.IO){
                val response = try {
                    SettingRetrofit.service.resetGoogleLogin()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    // The throwable is turned into a response object, so network errors take the
                    // same non-success branch below as server errors.
                    return@withContext ApiException.build(t).toResponse()
                }
                // 40001: token no longer valid
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    // The token-invalid handler is switched onto the main thread.
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    // This cancels the withContext scope, so withContext ends with a
                    // CancellationException instead of returning. Neither onSuccess nor onFail
                    // runs after a token-invalid response.
                    cancel()
                }
                response
            }
            withContext(Dispatchers.Main){
                if(response.isSucceed()){
                    onSuccess()
                } else {
                    "errCode:${response.code}".toast(getApplication())
                    onFail()
                }
            }
        }
    }

    /**
     * Follows the same flow as resetGoogleLogin: errors become responses, a token-invalid code
     * cancels the flow, and any other failure shows the code in a toast before onFail. Only the
     * endpoint called is different.
     */
    fun resetAllLogin(
        onSuccess:() -> Unit,
        onFail:() -> Unit,
    ){
        viewModelScope.launch(Dispatchers.IO){
            val response = withContext(Dispatchers.IO){
                val response = try {
                    SettingRetrofit.service.resetAllLogin()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    return@withContext ApiException.build(t).toResponse()
                }
                // 40001: token no longer valid
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    cancel()
                }
                response
            }
            withContext(Dispatchers.Main){
                if(response.isSucceed()){
                    onSuccess()
                } else {
                    "errCode:${response.code}".toast(getApplication())
                    onFail()
                }
            }
        }
    }

    fun enterRegularServer(pkgName:String){
        viewModelScope.launch(Dispatchers.IO){
            // Setting one key and removing the other keeps at most one of the pair true, as long
            // as only these two methods write these keys.
            PersonalConfig.setBoolean("KEY_ENTER_REGULAR_" + pkgName, true)
            PersonalConfig.removeBoolean("KEY_ENTER_SPECIAL_" + pkgName)
        }
    }

    fun enterSpecialServer(pkgName:String){
        viewModelScope.launch(Dispatchers.IO){
            // This mirrors enterRegularServer, so the most recent choice for a package replaces
            // the earlier one.
            PersonalConfig.setBoolean("KEY_ENTER_SPECIAL_" + pkgName, true)
            PersonalConfig.removeBoolean("KEY_ENTER_REGULAR_" + pkgName)
        }
    }

    //region 上报
    fun statsEnterServer(pkgName:String) {
        // Logs which server was chosen for a known game package, using the keys written by the two
        // methods above.
        viewModelScope.launch(Dispatchers.IO){
            val enterSpecialKey = "KEY_ENTER_SPECIAL_" + pkgName
            val enterRegularKey = "KEY_ENTER_REGULAR_" + pkgName
            // The special key is checked first, so if both keys were ever true, only the special
            // event is logged. If neither key is set, nothing is logged.
            when{
                PersonalConfig.getBoolean(enterSpecialKey, false) -> {
                    when {
                        // Package names are matched case-insensitively by substring. For example,
                        // "com.x.genshinimpact" with the special key set logs
                        // "enter_genshin_in_special". A package that matches none of the three
                        // names logs nothing.
                        pkgName.contains("GenshinImpact", true) -> {
                            Stats.logEvent(null,"enter_genshin_in_special")
                        }
                        pkgName.contains("hkrpgoversea", true) -> {
                            Stats.logEvent(null,"enter_hsr_in_special")
                        }
                        pkgName.contains("bh3oversea", true) -> {
                            Stats.logEvent(null,"enter_hi3_in_special")
                        }
                    }
                }
                PersonalConfig.getBoolean(enterRegularKey, false) -> {
                    when {
                        pkgName.contains("GenshinImpact", true) -> {
                            Stats.logEvent(null,"enter_genshin_in_regular")
                        }
                        pkgName.contains("hkrpgoversea", true) -> {
                            Stats.logEvent(null,"enter_hsr_in_regular")
                        }
                        pkgName.contains("bh3oversea", true) -> {
                            Stats.logEvent(null,"enter_hi3_in_regular")
                        }
                    }
                }
            }
        }
    }
    //endregion

    fun getPlayHistory(
        onSuccess: (PlayHistoryResponse) -> Unit,
        onFail: () -> Unit,
    ){
        // Uses the same error and token-invalid handling as the reset calls, but shows no toast on
        // failure.
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                val response = try {
                    SettingRetrofit.service.getPlayHistory()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    return@withContext ApiException.build(t).toResponse()
                }
                // 40001: token no longer valid
                if (response.code == Constant.CODE_AUTH_INVALID) {
                    withContext(Dispatchers.Main) {
                        LoginUtil.onTokenInvalid()
                    }
                    cancel()
                }
                response
            }
            withContext(Dispatchers.Main) {
                val data = response.data
                // A response that reports success but carries null data still goes to onFail, so
                // onSuccess always gets a non-null PlayHistoryResponse.
                if (response.isSucceed() && data != null) {
                    onSuccess(data)
                } else {
                    onFail()
                }
            }
        }
    }
}
