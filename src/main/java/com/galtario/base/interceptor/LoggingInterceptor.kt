package com.galtario.base.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import timber.log.Timber
import java.io.IOException

class LoggingInterceptor : Interceptor {
    //忽略日志的 接口
    private val ignoreElement = setOf<String>(
        "http-status/count-incr",
        "googleplay/index",
    )
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uniqueRequest = request.url.toString()
        try {
            // A URL containing any ignored fragment is forwarded unchanged, skipping all logging.
            for (elem in ignoreElement) {
                if (uniqueRequest.contains(elem)) {
                    return chain.proceed(request)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        Timber.d(String.format("Sending request %s on %s", uniqueRequest, request.headers))

        var requestBody = ""

        val copy = request.body

        if(copy!= null){
            val buffer = Buffer()
            copy.writeTo(buffer)
            requestBody = buffer.readUtf8()
        }

        Timber.d("requestBody's content : $requestBody")
        var response = chain.proceed(request)
        val body = response.body
        if (body != null) {
            // string() consumes the one-shot body, so the response is rebuilt from the read text;
            // without this the caller would get an empty body.
            val bodyString = body.string()
            Timber.d(uniqueRequest + " Response body: $bodyString")
            response = response.newBuilder()
                .body(ResponseBody.create(body.contentType(), bodyString)).build()
        }
        return response
    }
}
