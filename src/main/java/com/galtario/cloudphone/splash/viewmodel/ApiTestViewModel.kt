package com.galtario.cloudphone.splash.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.base.util.BaseRetrofit
import com.galtario.base.util.GsonUtil
import com.galtario.cloudphone.splash.model.ApiUrlListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import timber.log.Timber

/**
 * Stored host that BaseApplication hands to BaseRetrofit at start.
 */
const val KEY_LAST_TEST_OK_HOST = "last_test_ok_host"

/**
 * The API hosts to try, as loaded by loadConfig (a JSON list).
 */
const val KEY_API_URL_LIST = "KEY_API_URL_LIST"

private const val API_URL_LIST_URL = "https://cdn.example/json/api_url.json"
private const val DEFAULT_API_HOST = "https://api.prod.example/"

/**
 * Finds an API host that answers: the stored one first, then the loaded list, then the default.
 */
class ApiTestViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Probes the hosts in order and stores the first that answers (and uses it when no request
     * has been made yet). onDone is called on the main thread whatever the result.
     */
    fun getApi(onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val host = candidateHosts().firstOrNull { isHostOk(it) }
                Timber.d("api host ok: $host")
                if (host != null) {
                    PersonalConfig.setString(KEY_LAST_TEST_OK_HOST, host)
                    BaseRetrofit.baseUrl = host
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
            withContext(Dispatchers.Main) {
                onDone()
            }
        }
    }

    /**
     * Loads the API host list for the next probe; a failure keeps the stored list.
     */
    fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(API_URL_LIST_URL).build()
                BaseRetrofit.defaultOkHttpClient.newCall(request).execute().use { response ->
                    val content = response.body?.string()
                    if (!response.isSuccessful || content.isNullOrEmpty()) {
                        return@launch
                    }
                    val list = GsonUtil.gson.fromJson(content, ApiUrlListResponse::class.java).apiUrlList
                    if (!list.isNullOrEmpty()) {
                        PublicConfig.setString(KEY_API_URL_LIST, GsonUtil.toJson(list))
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    private fun candidateHosts(): List<String> {
        val stored = PublicConfig.getString(KEY_API_URL_LIST).orEmpty()
        val list: List<String> = if (stored.isEmpty()) {
            emptyList()
        } else {
            runCatching {
                GsonUtil.gson.fromJson<List<String>>(stored, object : TypeToken<List<String>>() {}.type)
            }.getOrNull().orEmpty()
        }
        return (listOf(PersonalConfig.getString(KEY_LAST_TEST_OK_HOST).orEmpty()) + list +
            BaseRetrofit.baseUrl + DEFAULT_API_HOST).filter { it.isNotEmpty() }.distinct()
    }

    /**
     * A host answers when its version endpoint gives an HTTP success.
     */
    private fun isHostOk(host: String): Boolean {
        return try {
            val url = if (host.endsWith("/")) "${host}system/version" else "$host/system/version"
            val request = Request.Builder().url(url).build()
            BaseRetrofit.defaultOkHttpClient.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Throwable) {
            Timber.d("api host $host: ${e.message}")
            false
        }
    }
}
