/*
 * Retries a request whose response is not 2xx up to three more times, 300 ms apart, and returns
 * the last response even if it failed.
 */
package com.galtario.base.interceptor

import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * 失败重试拦截器
 */
class RetryInterceptor : Interceptor {

    /**
     * 最大重试次数
     */
    private val maxRetryCnt = 3

    /**
     * 重试间隔
     */
    private val retryInterval = 300L

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response = chain.proceed(request)
        var tryCount = 0
        // E.g. four 500 responses mean three retries and 900 ms of waiting, and the fourth 500 is
        // returned.
        while (!response.isSuccessful && tryCount < maxRetryCnt) {
            try {
                Timber.d(request.url.toString() + " fail and retry")
                // The earlier response is closed before the next proceed so that its connection is
                // released.
                response.close()
                Thread.sleep(retryInterval)
                tryCount++
                response = chain.proceed(request)
            } catch (e: InterruptedException) {
                // This keeps intercept within IOException when the sleep is interrupted.
                throw InterruptedIOException()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
        return response
    }
}
