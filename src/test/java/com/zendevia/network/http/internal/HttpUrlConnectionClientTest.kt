/*
 * Runs the client from HttpClientFactory against MockWebServer, covering both the suspending
 * execute and executeBlocking. The base URL is the server root without its trailing slash, and
 * request paths start with a slash.
 */
package com.zendevia.network.http.internal

import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpUrlConnectionClientTest {

    private val server = MockWebServer().apply { start() }

    private val client = HttpClientFactory.create(object : HttpClientConfigProvider {
        override val baseUrl = server.url("/").toString().removeSuffix("/")
        override val logger = object : HttpClientLogger {
            override fun v(message: String) = Unit
            override fun w(message: String, throwable: Throwable?) = Unit
            override fun e(message: String, throwable: Throwable?) = Unit
        }
    })

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun getSendsQueryParametersAndReturnsTheBody() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))

        // The space in "a b" must be sent form-encoded as "a+b".
        val request = HttpRequest.Builder("/api/feature_flags").method(HttpRequest.Method.GET)
            .queryParameters(mapOf("oauth_app_uid" to "a b")).build()
        val state = client.execute(request)

        // The response body is returned exactly as received, inside Success.
        assertEquals(RequestState.Success("""{"ok":true}"""), state)
        assertEquals("/api/feature_flags?oauth_app_uid=a+b", server.takeRequest().path)
    }

    @Test
    fun errorStatusBecomesAnErrorWithItsCode() {
        server.enqueue(MockResponse().setResponseCode(503))

        // executeBlocking needs no coroutine, so this test does not run inside runBlocking.
        val state = client.executeBlocking(HttpRequest.Builder("/api/env_settings").build())

        assertTrue(state is RequestState.Error)
        // The HTTP status 503 must be carried in the Error as its code.
        assertEquals(503, (state as RequestState.Error).code)
    }
}
