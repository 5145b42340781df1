package com.galtario.base.interceptor

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Counts failed requests: an HTTP error status or a thrown error, with its error code, is logged
 * with the running count; the response or error is handed on unchanged.
 */
class ErrorStatsInterceptor : Interceptor {

    private val errorCount = AtomicInteger()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Timber.w("request error ${errorCount.incrementAndGet()}: ${request.url.encodedPath} code ${ExceptionToErrorCode.transfer(e)}")
            throw e
        }
        if (!response.isSuccessful) {
            Timber.w("request error ${errorCount.incrementAndGet()}: ${request.url.encodedPath} http ${response.code}")
        }
        return response
    }
}
