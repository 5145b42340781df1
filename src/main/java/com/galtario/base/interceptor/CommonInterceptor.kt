/*
 * Rewrites each outgoing OkHttp request with shared headers and query parameters taken from
 * TokenManager and app/device info. intercept sends every request through convertRequest, which
 * adds the non-empty token, language and locale headers, appends the buildCommonParams map to the
 * URL and forces a network fetch. A request marked with Skip-Common skips all of this.
 */
package com.galtario.base.interceptor

import android.os.Build
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import com.galtario.base.util.AppInfoUtil
import java.util.LinkedHashMap
import java.util.UUID
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * 通用拦截器
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(convertRequest(chain.request()))
    }

    /**
     * 转化请求：
     * 1.增加公共参数
     * 2.增加token
     * 3.跳过token逻辑
     * @param oldRequest Request
     * @return Request
     */
    fun convertRequest(oldRequest: Request): Request {
        // Only the marker is removed, so such requests get no token headers and no common
        // parameters, and they keep their own cache control.
        if (oldRequest.headers["Skip-Common"] == "true") {
            return oldRequest.newBuilder().removeHeader("Skip-Common").build()
        }
        val newRequestBuilder: Request.Builder = oldRequest.newBuilder()
        Timber.d("Token present: " + TokenManager.token.isNotEmpty())
        if (TokenManager.token.isNotEmpty()) {
            // addHeader appends, so a request that already has X-User-Token carries both values.
            newRequestBuilder.addHeader("X-User-Token", TokenManager.token)
        }
        if (TokenManager.language.isNotEmpty()) {
            newRequestBuilder.addHeader("X-User-Language", TokenManager.language)
        }
        if (TokenManager.locale.isNotEmpty()) {
            newRequestBuilder.addHeader("X-User-Locale", TokenManager.locale)
        }
        val params = buildCommonParams()
        // 执行公共参数插入操作
        val httpUrlBuilder = oldRequest.url.newBuilder()
        // A failure partway keeps the pairs added so far, and the request is still sent.
        try {
            // addQueryParameter appends in map order, so a name already in the URL, such as
            // ver_name, then appears twice.
            for ((key, value) in params) {
                httpUrlBuilder.addQueryParameter(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        httpUrlBuilder.toString()
        // FORCE_NETWORK makes OkHttp bypass its response cache, so each call reaches the server.
        return newRequestBuilder
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url(httpUrlBuilder.build())
            .build()
    }

    fun buildCommonParams(): MutableMap<String, String> {
        // LinkedHashMap keeps insertion order, so the query string lists the keys in the order
        // written here.
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        map["ver_name"] = AppInfoUtil.getVersionName(PhoneApplication.application)
        map["ver_code"] = AppInfoUtil.getVersionCode(PhoneApplication.application)
        map["device_type"] = "android"
        map["os_version"] = Build.VERSION.SDK_INT.toString()
        map["is_use_vpn"] = TokenManager.isUseVpn.toString()
        map["device_model"] = Build.MODEL
        map["gs_code"] = TokenManager.googleServiceCode.toString()
        map["f_r_w"] = TokenManager.fileRWValid.toString()
        map["app"] = TokenManager.moonAppId.toString()
        map["path_valid"] = TokenManager.pathValid.toString()
        map["finger_print"] = TokenManager.fingerprint
        // Optional values are sent only when set: numbers must be above zero and deviceId
        // non-empty, e.g. memory 0 adds no memory key.
        if (TokenManager.memory > 0) {
            map["memory"] = TokenManager.memory.toString()
        }
        if (TokenManager.deviceId.isNotEmpty()) {
            map["device_id"] = TokenManager.deviceId
        }
        runCatching {
            // Each call gets its own random UUID.
            map["query_uuid"] = UUID.randomUUID().toString()
        }
        if (TokenManager.plan_1 > 0) {
            map["plan_1"] = TokenManager.plan_1.toString()
        }
        if (TokenManager.plan_2 > 0) {
            map["plan_2"] = TokenManager.plan_2.toString()
        }
        if (TokenManager.plan_3 > 0) {
            map["plan_3"] = TokenManager.plan_3.toString()
        }
        if (TokenManager.plan_4 > 0) {
            map["plan_4"] = TokenManager.plan_4.toString()
        }
        if (TokenManager.plan_5 > 0) {
            map["plan_5"] = TokenManager.plan_5.toString()
        }
        if (TokenManager.plan_241120 > 0) {
            map["plan_241120"] = TokenManager.plan_241120.toString()
        }
        if (TokenManager.plan_241223 > 0) {
            map["plan_241223"] = TokenManager.plan_241223.toString()
        }
        if (TokenManager.plan_250305 > 0) {
            map["plan_250305"] = TokenManager.plan_250305.toString()
        }
        if (TokenManager.vendingAppId > 0) {
            map["ven"] = TokenManager.vendingAppId.toString()
        }
        if (TokenManager.gmsAppId > 0) {
            map["gms"] = TokenManager.gmsAppId.toString()
        }
        if (TokenManager.gsfAppId > 0) {
            map["gsf"] = TokenManager.gsfAppId.toString()
        }
        return map
    }
}
