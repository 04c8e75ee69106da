/*
 * Checks that the remote log appender and the QoS reporter turn events into pixel GET requests to
 * a MockWebServer. Each request carries the event name in the path and the properties as JSON in
 * the event_properties query parameter. Both objects are built from the same stubs: a tracking
 * filter that drops whatever names the test adds to dropped, an authenticator that always returns
 * one fixed token, an HTTP client whose logger discards everything, and a fixed environment. Each
 * test queues one empty response before sending, then reads the request with a timeout, so a send
 * that never happens fails on the null instead of hanging.
 */
package com.zendevia.remotelogger

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.common.productinfo.internal.ProductInfoProviderImpl
import com.zendevia.logger.LogLevel
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.remotelogger.qos.QosLivestreamStatus
import com.zendevia.remotelogger.qos.WebSocketDisconnected
import com.zendevia.sessionmanager.SessionManagerFactory
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelperFactory
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteLoggerTest {

    /**
     * The server starts while the test instance is built, so its URL is ready when pixelBaseUrl is
     * read just below. JUnit builds a new instance for each test, so each test gets its own
     * server, which tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }
    private val pixelBaseUrl = server.url("/").toString()
    /**
     * Event names the filter drops. The QoS test adds to this list partway through, so its second
     * report of the same event is filtered.
     */
    private val dropped = mutableListOf<String>()

    private val trackingFilter = object : TrackingFilter {
        override suspend fun shouldDrop(eventName: String) = eventName in dropped
    }
    private val authenticator = object : Authenticator {
        // The first field of this token is what the appender sends as the Authorization header, as
        // the error-log test asserts.
        override suspend fun getRefreshedToken() = Token("bearer: t", "agent", "s1", "u1", "en-US")
    }
    /**
     * The client's own base URL is empty; the requests go to pixelBaseUrl, which is passed to each
     * factory, as the asserted paths show.
     */
    private val httpClient = HttpClientFactory.create(object : HttpClientConfigProvider {
        override val baseUrl = ""
        override val logger = object : HttpClientLogger {
            override fun v(message: String) = Unit
            override fun w(message: String, throwable: Throwable?) = Unit
            override fun e(message: String, throwable: Throwable?) = Unit
        }
    })
    private val environment = object : EnvironmentInfoProvider {
        override val language = "en-US"
        override val countryCode = "US"
        override val platform = "android_sdk"
        override val displayHeight = 0
        override val displayWidth = 0
        override val hostAppVersionName: String? = "1.0"
        override val OS = "android"
        override val osVersion = "15"
        override val systemCommaSeparatedLocales = "en-US"
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun errorLogIsUploadedAsCriticalDiagnosticsPixel() {
        // The single queued response answers the single request expected. takeRequest waits up to
        // 5 s for it, and the !! turns a request that never arrives into a test failure.
        server.enqueue(MockResponse())
        val appender = RemoteLoggerFactory.createRemoteLogAppender(
            trackingFilter, pixelBaseUrl, authenticator, httpClient, "client-1", "device-1", environment,
            ProductInfoProviderImpl(), SessionManagerFactory.create(), TimeHelperFactory.create()
        )

        // An ERROR entry whose message is JSON text: the asserts expect severity "critical" and
        // the message embedded as a JSON object, so message.reason can be read from it.
        appender.appendLog(LogLevel.ERROR, "Feed", """{"reason":"timeout"}""", null)

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val url = request.requestUrl!!
        // The path under the server root is /dx/ followed by the event name, and the app uid is
        // sent as a query parameter, not a header.
        assertEquals("/dx/diagnostics:android_embed_sdk", url.encodedPath)
        assertEquals("client-1", url.queryParameter("oauth_app_uid"))
        assertEquals("bearer: t", request.getHeader("Authorization"))
        val properties = JSONObject(url.queryParameter("event_properties")!!)
        assertEquals("critical", properties.getString("severity"))
        assertEquals("timeout", properties.getJSONObject("message").getString("reason"))
    }

    @Test
    fun qosEventIsSentUnlessTheFilterDropsIt() {
        server.enqueue(MockResponse())
        val reporter = QosReporterFactory.create(
            trackingFilter, pixelBaseUrl, authenticator, httpClient, "client-1", "device-1", environment,
            ProductInfoProviderImpl(), SessionManagerFactory.create(), TimeHelperFactory.create()
        )
        // These values feed the properties asserted below: liveStreamStatus ACTIVE arrives as the
        // string "ACTIVE", and userTriggered false arrives as a JSON boolean.
        val disconnect = WebSocketDisconnected(
            phoenixSdkVersion = "1.3.1", userTriggered = false, elapsedTimeInMillis = 1200L, isActive = true,
            liveStreamStatus = QosLivestreamStatus.ACTIVE, liveStreamId = "ls-1", provider = "IVS",
            liveStreamSdkVersion = "1.20"
        )

        reporter.report(disconnect)
        val url = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/dx/livestream:websocket_channel_disconnect", url.encodedPath)
        val properties = JSONObject(url.queryParameter("event_properties")!!)
        assertEquals("critical", properties.getString("severity"))
        assertEquals("ACTIVE", properties.getString("live_stream_status"))
        assertEquals(false, properties.getBoolean("user_triggered"))

        // The event's own name makes shouldDrop return true, so the second report sends nothing;
        // the 1 s takeRequest returning null proves it.
        dropped += disconnect.eventName
        reporter.report(disconnect)
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))
    }
}
