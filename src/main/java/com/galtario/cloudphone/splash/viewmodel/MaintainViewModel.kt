/*
 * Downloads a maintenance schedule as JSON from a CDN and turns it into LiveData that the UI
 * observes. getMaintainInfo posts the parsed response, then compares the current time with the
 * schedule's start and end. Before the start it posts a preview entry, inside the window it posts
 * the maintenance entry, and after the end it clears both. Failures call an optional callback on
 * the main thread.
 */
package com.galtario.cloudphone.splash.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.base.util.GsonUtil
import com.galtario.base.util.getSystemLanguage
import com.galtario.cloudphone.splash.model.MaintainItem
import com.galtario.cloudphone.splash.model.MaintainPreviewItem
import com.galtario.cloudphone.splash.model.MaintainResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import timber.log.Timber

/**
 * PersonalConfig key for the last preview version the user has seen. It is only read here, with a
 * default of 0.
 */
const val KEY_MAINTAIN_PREVIEW_SHOWED_VERSION = "key_maintain_preview_showed_version"

class MaintainViewModel(application: Application) : AndroidViewModel(application) {
    val maintainPreviewItemLiveData = MutableLiveData<MaintainPreviewItem>()
    val maintainItemLiveData = MutableLiveData<MaintainItem>()
    val maintainResponseLiveData = MutableLiveData<MaintainResponse>()
    /**
     * Failed downloads, empty bodies and thrown errors call onFail on the main thread. Posted
     * values arrive asynchronously through postValue.
     */
    fun getMaintainInfo(onFail:(() -> Unit)?=null) {
        viewModelScope.launch(Dispatchers.IO){
            try {
                Timber.d("getMaintainInfo 1 ${System.currentTimeMillis()}")
                val request = Request.Builder()
                    .url("https://cdn.example/json/server_maintain.json")
                    .build()
                // execute() blocks until the response arrives, which is why the coroutine runs on
                // Dispatchers.IO.
                val response = BaseRetrofit.defaultOkHttpClient.newCall(request).execute()
                Timber.d("getMaintainInfo 2 ${System.currentTimeMillis()}")
                if (!response.isSuccessful) {
                    response.close()
                    withContext(Dispatchers.Main){
                        onFail?.invoke()
                    }
                    return@launch
                }
                Timber.d("getMaintainInfo 3 ${System.currentTimeMillis()}")
                // string() reads the whole body and closes it, so this path needs no explicit
                // close.
                val content = response.body?.string()
                if (content == null || content.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        onFail?.invoke()
                    }
                    return@launch
                }
                Timber.d("getMaintainInfo 4 ${System.currentTimeMillis()}")
                val maintainResponse = GsonUtil.gson.fromJson(content, MaintainResponse::class.java)
                maintainResponseLiveData.postValue(maintainResponse)
                val time = System.currentTimeMillis()
                // start_time and end_time are compared with currentTimeMillis, so they are treated
                // as epoch milliseconds. For example, with end_time 1000 and a time of 1000, both
                // items are cleared.
                if (time >= maintainResponse.end_time) {
                    maintainPreviewItemLiveData.postValue(null)
                    maintainItemLiveData.postValue(null)
                    return@launch
                }
                // Prefer the entry in the system language, otherwise fall back to English
                val maintainPreview = (
                    maintainResponse.preview.find { it.language == getSystemLanguage() }
                        ?: maintainResponse.preview.find { it.language == "en" }

                    )
                val maintainItem = (
                    maintainResponse.maintain.find { it.language == getSystemLanguage() }
                        ?: maintainResponse.maintain.find { it.language == "en" }

                    )
                Timber.d("getMaintainInfo 5 ${System.currentTimeMillis()}")
                // Each find returns null when neither the system language nor "en" matches, so
                // null may be posted below.
                if (time < maintainResponse.start_time) {
                    Timber.d("maintainPreview: $maintainPreview")
                    val lastVersion = PersonalConfig.getInt(KEY_MAINTAIN_PREVIEW_SHOWED_VERSION, 0)
                    Timber.d("maintainVersion:${maintainResponse.version} lastVersion: $lastVersion")

                    // For example, with version 3 and lastVersion 2 the preview is flagged for a
                    // dialog. With equal versions it is still posted, but without the flag.
                    if (maintainResponse.version > lastVersion) {
                        Timber.d("show maintain preview dialog")
                        maintainPreview?.version = maintainResponse.version
                        maintainPreview?.isShowDialog = true
                    }

                    maintainPreviewItemLiveData.postValue(maintainPreview)
                    maintainItemLiveData.postValue(null)
                } else {
                    Timber.d("maintainItem: $maintainItem")
                    maintainPreviewItemLiveData.postValue(null)
                    maintainItemLiveData.postValue(maintainItem)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    onFail?.invoke()
                }
            }
        }
    }
}
