/*
 * Builds the shared Retrofit and OkHttp clients once, on first access, using synchronized lazy
 * initialization. retrofitClient runs on okHttpClient, parses JSON with the GsonUtil instance and
 * returns RxJava2 types. defaultOkHttpClient is a separate client with short timeouts, a capped
 * dispatcher and only the common interceptor.
 */
package com.galtario.base.util

import com.galtario.base.interceptor.CommonInterceptor
import com.galtario.base.interceptor.ErrorStatsInterceptor
import com.galtario.base.interceptor.RetryInterceptor

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object BaseRetrofit {
    /**
     * Read only when retrofitClient is first built, so it must be set before that access; later
     * changes do not reach the existing client.
     */
    @Volatile
    var baseUrl: String = ""

    val retrofitClient: Retrofit by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder().run {
            if (baseUrl.isNotEmpty()) {
                baseUrl(baseUrl)
            } else {
                baseUrl("https://api.prod.example/")
            }

            client(okHttpClient)
            addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())

            build()
        }
    }

    val okHttpClient: OkHttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder().run {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)

            // Application interceptors run in the order they are added: RetryInterceptor sees each
            // request first, and CommonInterceptor is last before the network.
            addInterceptor(RetryInterceptor())
            addInterceptor(ErrorStatsInterceptor())
            addInterceptor(CommonInterceptor())

            build()
        }
    }

    val defaultOkHttpClient: OkHttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder().run {
            dispatcher(Dispatcher().apply {
                // At most 10 calls run at once in total and at most 5 per host; further calls wait
                // in the queue.
                maxRequests = 10
                maxRequestsPerHost = 5
            })
            connectTimeout(3, TimeUnit.SECONDS)
            readTimeout(2, TimeUnit.SECONDS)
            writeTimeout(2, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)

            addInterceptor(CommonInterceptor())

            build()
        }
    }
}
