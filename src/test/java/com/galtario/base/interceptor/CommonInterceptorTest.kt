/*
 * Tests the common request interceptor against a local mock server under Robolectric. setUp fills
 * the token manager's user values, and send makes one call to /user/info?location=UTC and returns
 * the request the server recorded. The tests then check its headers and query parameters. tearDown
 * resets those values and shuts down the server, so each test starts from setUp's state.
 */
package com.galtario.base.interceptor

import android.app.Application
import com.galtario.base.PhoneApplication
import com.galtario.base.TokenManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonInterceptorTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server and its own
     * client.
     */
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(CommonInterceptor()).build()

    @Before
    fun setUp() {
        PhoneApplication.application = RuntimeEnvironment.getApplication()
        TokenManager.token = "tok-1"
        TokenManager.language = "en"
        // An empty locale should lead to no X-User-Locale header at all, which the first test
        // checks.
        TokenManager.locale = ""
        TokenManager.deviceId = "dev-1"
        TokenManager.plan_1 = 7
        // With plan_1 at 7 and plan_2 at 0, the test expects plan_1=7 in the query and plan_2 left
        // out.
        TokenManager.plan_2 = 0
    }

    @After
    fun tearDown() {
        TokenManager.logOut()
        TokenManager.language = ""
        TokenManager.deviceId = ""
        TokenManager.plan_1 = 0
        server.shutdown()
    }

    private fun send(request: Request.Builder): RecordedRequest {
        // A reply is queued before the call so the server has an answer ready. The response is
        // closed so its connection is released.
        server.enqueue(MockResponse().setBody("{\"code\":0}"))
        client.newCall(request.url(server.url("/user/info?location=UTC")).build()).execute().close()
        return server.takeRequest()
    }

    @Test
    fun addsUserHeadersAndCommonParameters() {
        val first = send(Request.Builder())
        assertEquals("tok-1", first.getHeader("X-User-Token"))
        assertEquals("en", first.getHeader("X-User-Language"))
        assertNull(first.getHeader("X-User-Locale"))
        val url = first.requestUrl!!
        // The request's own location parameter must survive beside the parameters the interceptor
        // adds.
        assertEquals("UTC", url.queryParameter("location"))
        assertEquals("android", url.queryParameter("device_type"))
        assertEquals("dev-1", url.queryParameter("device_id"))
        assertEquals("7", url.queryParameter("plan_1"))
        assertNull(url.queryParameter("plan_2"))
        // Each request carries its own query_uuid.
        val second = send(Request.Builder())
        assertNotEquals(url.queryParameter("query_uuid"), second.requestUrl!!.queryParameter("query_uuid"))
    }

    @Test
    fun skipCommonSendsTheRequestUntouched() {
        // With Skip-Common set, the interceptor is expected to strip that header and add nothing
        // else.
        val recorded = send(Request.Builder().header("Skip-Common", "true"))
        assertNull(recorded.getHeader("Skip-Common"))
        assertNull(recorded.getHeader("X-User-Token"))
        assertEquals(setOf("location"), recorded.requestUrl!!.queryParameterNames)
    }
}
