/*
 * Checks which RemoteConfigFetcher calls carry the authenticator's token: the external ad tag is
 * fetched without an Authorization header, and the video pixels call is sent with it.
 * MockWebServer answers queued responses in FIFO order. The first fetch therefore gets the VAST
 * body and the second gets "{}", so the two calls must run in this order.
 */
package com.zendevia.datatracking.internal.config.remote

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.datatracking.internal.log.DataTrackingLogger
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetcherTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theAdTagRequestGoesWithoutTheTokenAndThePixelsCallCarriesIt() = runBlocking {
        server.enqueue(MockResponse().setBody("<VAST/>"))
        server.enqueue(MockResponse().setBody("{}"))
        // The client's baseUrl is the server root, so relative API paths land on this server.
        val httpClient = HttpClientFactory.create(object : HttpClientConfigProvider {
            override val baseUrl = server.url("/").toString().removeSuffix("/")
            override val logger = object : HttpClientLogger {
                override fun v(message: String) = Unit
                override fun w(message: String, throwable: Throwable?) = Unit
                override fun e(message: String, throwable: Throwable?) = Unit
            }
        })
        val authenticator = object : Authenticator {
            override suspend fun getRefreshedToken() = Token("bearer: t", "agent", "s1", "u1", "en-US")
        }
        val fetcher = RemoteConfigFetcher(authenticator, httpClient, DataTrackingLogger())

        // The tag config holds an absolute URL for /tag.xml on the same server; Success wraps the
        // raw body text.
        assertEquals(Success("<VAST/>"), fetcher.fetchConfigFile(ExternalEventConfig(server.url("/tag.xml").toString())))
        val tagRequest = server.takeRequest()
        assertEquals("/tag.xml", tagRequest.path)
        // Null means the header was absent from the tag request.
        assertNull(tagRequest.getHeader("Authorization"))

        // The video id "v1" is placed into the path /api/videos/v1/pixels.
        assertEquals(Success("{}"), fetcher.fetchVideoPixels(InternalEventConfig("v1", emptyMap())))
        val pixelsRequest = server.takeRequest()
        assertEquals("/api/videos/v1/pixels", pixelsRequest.path)
        assertEquals("bearer: t", pixelsRequest.getHeader("Authorization"))
    }
}
