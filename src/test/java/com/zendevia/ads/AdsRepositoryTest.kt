/*
 * Builds AdsRepository through a DiModule that combines AdsServiceScopedModule's bindings with
 * test bindings. These include an HttpClient aimed at a local MockWebServer, a fixed token, a
 * client id, a redirect limit of 1, a channel feed resource and environment info. Each test queues
 * VAST replies and a JSON video list, calls createBetweenVideoAdFrom with a tag URL, then reads
 * the requests back in order. The first test shows a wrapper being followed, the inline XML
 * uploaded and the reply turned into a video. The second shows the redirect limit ending a chain
 * with no ad.
 */
package com.zendevia.ads

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.video.Badge
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.utility.EnvironmentInfoProvider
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
class AdsRepositoryTest {

    /**
     * Started as the instance is built so the HttpClient provider below can read its URL; tearDown
     * shuts it down after each test.
     */
    private val server = MockWebServer().apply { start() }

    private val module = DiModule().also { module ->
        AdsServiceScopedModule(module)
        module.singleProvide(HttpClient::class.java) {
            HttpClientFactory.create(object : HttpClientConfigProvider {
                override val baseUrl = server.url("/").toString().removeSuffix("/")
                override val logger = object : HttpClientLogger {
                    override fun v(message: String) = Unit
                    override fun w(message: String, throwable: Throwable?) = Unit
                    override fun e(message: String, throwable: Throwable?) = Unit
                }
            })
        }
        module.singleProvide(Gson::class.java) { Gson() }
        module.singleProvide(Authenticator::class.java) {
            object : Authenticator {
                /**
                 * With a fixed token, no authentication request reaches the server, which sees
                 * only the tag, wrapper and upload requests checked below.
                 */
                override suspend fun getRefreshedToken() = Token("bearer: t", "agent", "s1", "u1", "en-US")
            }
        }
        module.singleProvide(String::class.java, "CLIENT_ID_QUALIFIER") { "client-1" }
        module.singleProvide(String::class.java, "SHARE_BASE_URL_QUALIFIER") { "" }
        // Both tests depend on this redirect limit. One wrapper may be followed, so /tag to
        // /inline succeeds, while /first to /second stops before /third.
        module.singleProvide(Int::class.javaObjectType, "REDIRECT_COUNT_QUALIFIER") { 1 }
        module.singleProvide(FeedResource::class.java) { FeedResource.Channel("ch-1") }
        module.singleProvide(EnvironmentInfoProvider::class.java) {
            object : EnvironmentInfoProvider {
                override val language = "en-US"
                override val countryCode = "US"
                override val platform = "android_sdk"
                override val displayHeight = 0
                override val displayWidth = 0
                override val hostAppVersionName: String? = null
                override val OS = "android"
                override val osVersion = "15"
                override val systemCommaSeparatedLocales = "en-US"
            }
        }
    }

    private val repository = module.provide(createKey("", AdsRepository::class.java))

    /**
     * Builds a VAST 3.0 wrapper whose VASTAdTagURI points to next. The URL sits inside CDATA, so
     * it needs no XML escaping.
     */
    private fun wrapper(next: String) = """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad><Wrapper><VASTAdTagURI><![CDATA[$next]]></VASTAdTagURI></Wrapper></Ad></VAST>"""

    /**
     * An inline ad. The first test expects these exact characters as the upload body, so the
     * repository must post the fetched XML unchanged.
     */
    private val inline = """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad id="a1"><InLine><AdTitle>Spring</AdTitle></InLine></Ad></VAST>"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun adTagIsFollowedThroughItsWrapperAndTurnedIntoAnAdVideo() = runBlocking {
        // MockWebServer serves queued responses in order whatever the path. The tag gets the
        // wrapper, the next request the inline ad, and the third the JSON video list.
        server.enqueue(MockResponse().setBody(wrapper(server.url("/inline").toString())))
        server.enqueue(MockResponse().setBody(inline))
        server.enqueue(
            MockResponse().setBody(
                """{"videos":[{"encoded_id":"ad-1","file_url":"http://127.0.0.1/ad.mp4","caption":"Spring sale",
                "video_type":"frameless","action_type":"shop","action_url":"http://127.0.0.1/shop"}]}"""
            )
        )

        val video = repository.createBetweenVideoAdFrom(server.url("/tag").toString())!!

        assertEquals("/tag", server.takeRequest().path)
        assertEquals("/inline", server.takeRequest().path)
        val upload = server.takeRequest()
        // The third request is a POST of the inline XML, and its JSON reply becomes the video.
        assertEquals("POST /api/fwai/ad_videos", "${upload.method} ${upload.path}")
        assertEquals(inline, upload.body.readUtf8())
        assertEquals("ad-1", video.id)
        // Each field comes from the JSON above: the ad badge, isFrameless from video_type
        // "frameless", and the call-to-action URL from action_url.
        assertEquals(Badge.AD, video.badge)
        assertEquals(true, video.isFrameless)
        assertEquals("http://127.0.0.1/shop", video.callToAction?.actionUrl)
    }

    @Test
    fun redirectsBeyondTheLimitGiveNoAd() = runBlocking {
        server.enqueue(MockResponse().setBody(wrapper(server.url("/second").toString())))
        server.enqueue(MockResponse().setBody(wrapper(server.url("/third").toString())))

        // Both queued replies are wrappers. Following /second uses the one allowed redirect and
        // /third would be a second, so the result is null.
        assertNull(repository.createBetweenVideoAdFrom(server.url("/first").toString()))
        // Two requests show that /third was never fetched.
        assertEquals(2, server.requestCount)
    }
}
