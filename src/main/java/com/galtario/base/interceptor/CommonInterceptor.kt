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
        // A request marked Skip-Common gets no user headers, no common parameters and no forced
        // network cache control; only the marker header is removed.
        if (oldRequest.headers["Skip-Common"] == "true") {
            return oldRequest.newBuilder().removeHeader("Skip-Common").build()
        }
        val newRequestBuilder: Request.Builder = oldRequest.newBuilder()
        Timber.d("Token present: " + TokenManager.getToken().isNotEmpty())
        // Each user header is added only when its stored value is non-empty.
        if (TokenManager.getToken().isNotEmpty()) {
            newRequestBuilder.addHeader("X-User-Token", TokenManager.getToken())
        }
        if (TokenManager.getLanguage().isNotEmpty()) {
            newRequestBuilder.addHeader("X-User-Language", TokenManager.getLanguage())
        }
        if (TokenManager.getLocale().isNotEmpty()) {
            newRequestBuilder.addHeader("X-User-Locale", TokenManager.getLocale())
        }
        val params = buildCommonParams()
        // 执行公共参数插入操作
        val httpUrlBuilder = oldRequest.url.newBuilder()
        // An exception here is only printed; the request still goes out with the parameters added
        // before it.
        try {
            // addQueryParameter appends, so a name already in the URL is sent twice.
            for ((key, value) in params) {
                httpUrlBuilder.addQueryParameter(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        httpUrlBuilder.toString()
        // Every decorated request bypasses the HTTP cache.
        return newRequestBuilder
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url(httpUrlBuilder.build())
            .build()
    }

    fun buildCommonParams(): MutableMap<String, String> {
        // LinkedHashMap keeps insertion order, so parameters appear in the URL in the order set
        // below.
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        map["ver_name"] = AppInfoUtil.getVersionName(PhoneApplication.application)
        map["ver_code"] = AppInfoUtil.getVersionCode(PhoneApplication.application)
        map["device_type"] = "android"
        map["os_version"] = Build.VERSION.SDK_INT.toString()
        map["is_use_vpn"] = TokenManager.isUseVpn().toString()
        map["device_model"] = Build.MODEL
        map["gs_code"] = TokenManager.getGoogleServiceCode().toString()
        map["f_r_w"] = TokenManager.getFileRWValid().toString()
        map["app"] = TokenManager.getMoonAppId().toString()
        map["path_valid"] = TokenManager.getPathValid().toString()
        map["finger_print"] = TokenManager.getFingerprint()
        // Optional values are sent only when positive or non-empty; zero or empty leaves the key
        // out.
        if (TokenManager.getMemory() > 0) {
            map["memory"] = TokenManager.getMemory().toString()
        }
        if (TokenManager.getDeviceId().isNotEmpty()) {
            map["device_id"] = TokenManager.getDeviceId()
        }
        runCatching {
            // A new random UUID on every call, so each request carries a distinct query_uuid.
            map["query_uuid"] = UUID.randomUUID().toString()
        }
        if (TokenManager.getPlan_1() > 0) {
            map["plan_1"] = TokenManager.getPlan_1().toString()
        }
        if (TokenManager.getPlan_2() > 0) {
            map["plan_2"] = TokenManager.getPlan_2().toString()
        }
        if (TokenManager.getPlan_3() > 0) {
            map["plan_3"] = TokenManager.getPlan_3().toString()
        }
        if (TokenManager.getPlan_4() > 0) {
            map["plan_4"] = TokenManager.getPlan_4().toString()
        }
        if (TokenManager.getPlan_5() > 0) {
            map["plan_5"] = TokenManager.getPlan_5().toString()
        }
        if (TokenManager.getPlan_241120() > 0) {
            map["plan_241120"] = TokenManager.getPlan_241120().toString()
        }
        if (TokenManager.getPlan_241223() > 0) {
            map["plan_241223"] = TokenManager.getPlan_241223().toString()
        }
        if (TokenManager.getPlan_250305() > 0) {
            map["plan_250305"] = TokenManager.getPlan_250305().toString()
        }
        if (TokenManager.getVendingAppId() > 0) {
            map["ven"] = TokenManager.getVendingAppId().toString()
        }
        if (TokenManager.getGmsAppId() > 0) {
            map["gms"] = TokenManager.getGmsAppId().toString()
        }
        if (TokenManager.getGsfAppId() > 0) {
            map["gsf"] = TokenManager.getGsfAppId().toString()
        }
        return map
    }
}
