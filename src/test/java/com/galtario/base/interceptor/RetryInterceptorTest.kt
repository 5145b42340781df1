/*
 * Runs a real OkHttp client with RetryInterceptor against a MockWebServer. Each test queues
 * responses in order, then call() sends one request to /phone/list and reads only its status code.
 * The server's request count shows how many times the interceptor repeated the call.
 */
package com.galtario.base.interceptor

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RetryInterceptorTest {

    private val server = MockWebServer()
    /**
     * The interceptor is added as an application interceptor, so each retry reaches the server as
     * a separate request and adds to requestCount.
     */
    private val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor()).build()

    @After
    fun tearDown() = server.shutdown()

    /**
     * use closes the response body after its code is read, which releases the connection for the
     * next test.
     */
    private fun call(): Int =
        client.newCall(Request.Builder().url(server.url("/phone/list")).build()).execute().use { it.code }

    @Test
    fun failedStatusIsRetriedUntilSuccess() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("{\"code\":0}"))
        assertEquals(200, call())
        // One request plus two retries: the 500 and the 503 are retried, and the third response
        // succeeds.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun givesUpAfterThreeRetries() {
        repeat(5) { server.enqueue(MockResponse().setResponseCode(500)) }
        assertEquals(500, call())
        // Four of the five queued 500s are served: one request and three retries. The last 500 is
        // returned as the result, not thrown.
        assertEquals(4, server.requestCount)
    }

    @Test
    fun aRetryThatLosesTheConnectionReportsThatError() {
        server.enqueue(MockResponse().setResponseCode(500))
        // After the first 500, every later response drops the connection once the request is read.
        // Ten are queued so that any retry lands on one. The call then ends in an IOException
        // rather than the earlier 500.
        repeat(10) { server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)) }
        assertThrows(IOException::class.java) { call() }
    }
}
