/*
 * Exercises the three remote feed sources against a local MockWebServer, checking both the pages
 * they parse and the GraphQL text each request carries. Each test queues canned JSON replies in
 * the order the source will ask for them. It then calls fetchIfOnline for the first page and
 * fetchPage for the next, and after each call reads the recorded request body with takeRequest to
 * check the query and its paging arguments. A Gson with the feed adapters and the shared
 * FeedLogger go into GlobalDiScope when the class is constructed and come out again in tearDown.
 */
package com.zendevia.feed.internal.remote

import android.content.Context
import android.net.ConnectivityManager
import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.feedTypeAdapterFactories
import com.zendevia.feed.internal.remote.discovery.DiscoveryFeedSource
import com.zendevia.feed.internal.remote.dynamiccontent.DynamicContentFeedArgs
import com.zendevia.feed.internal.remote.singlecontent.SingleContentFeedSource
import com.zendevia.gson.Gson
import com.zendevia.gson.GsonBuilder
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data sources written for DiKt: their GraphQL query and how each one pages. */
@RunWith(RobolectricTestRunner::class)
class FeedSourcesTest {

    /**
     * Started in the property initializer so server.url is usable before client() reads it; JUnit
     * builds a new instance per test, so each test gets its own server.
     */
    private val server = MockWebServer().apply { start() }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val logger = FeedLogger()
    /**
     * Held in a field so tearDown removes the very module object that init added; the Gson builder
     * gets every factory in feedTypeAdapterFactories before create().
     */
    private val services = module {
        singleProvide<Gson> { GsonBuilder().apply { feedTypeAdapterFactories.forEach { registerTypeAdapterFactory(it) } }.create() }
        singleProvide { logger }
    }
    /**
     * Every call returns the same fixed Token, so no test depends on token refresh.
     */
    private val authenticator = object : Authenticator {
        override suspend fun getRefreshedToken() = Token("bearer: t", "agent", "s1", "u1", "en-US")
    }

    /**
     * Registration happens during construction, before any test body or source is created.
     */
    init {
        GlobalDiScope.module(services)
    }

    @After
    fun tearDown() {
        GlobalDiScope.modules.remove(services)
        server.shutdown()
    }

    /**
     * The monitor is created before the loop so that its callback is among the shadow's registered
     * networkCallbacks; firing onAvailable with the active network then makes it see a connection,
     * which fetchIfOnline needs here.
     */
    private fun online(): NetworkMonitor {
        val networkMonitor = NetworkMonitor(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        return networkMonitor
    }

    /**
     * All logger methods are no-ops; the base URL is the server root without its trailing slash.
     */
    private fun client(): HttpClient = HttpClientFactory.create(object : HttpClientConfigProvider {
        override val baseUrl = server.url("/").toString().removeSuffix("/")
        override val logger = object : HttpClientLogger {
            override fun v(message: String) = Unit
            override fun w(message: String, throwable: Throwable?) = Unit
            override fun e(message: String, throwable: Throwable?) = Unit
        }
    })

    private fun video(id: String) = """{"__typename":"Video","id":"$id","caption":"Clip $id","duration":12.0,
        "engagementUrl":"","hashtags":[],"interactions":[],"products":[],"subtitles":[],"tags":[],
        "share":{"shareLink":"https://share.test/$id"},"thumbnailUrl":"https://img.test/$id.jpg",
        "videoFiles":[{"format":"h264","fileUrl":"https://cdn.test/$id.mp4"}],"videoType":"regular"}"""

    /**
     * For example, edges("v1", "v2") gives two edges with cursors "c-v1" and "c-v2"; those
     * per-edge cursors are never sent back, because paging must use pageInfo.endCursor instead.
     */
    private fun edges(vararg ids: String) =
        ids.joinToString(",", "[", "]") { """{"cursor":"c-$it","variant":"v","node":${video(it)}}""" }

    @Test
    fun discoveryFeedIsCreatedThenReadByIdFromTheCursor() = runBlocking {
        val source = DiscoveryFeedSource(
            client(), authenticator, logger, "https://share.test", FeedResource.Discovery, online(), LogoConfig.NoLogo,
        )
        // Replies are served in queue order: first the createDiscoverFeed mutation with feed id
        // "feed-d" and endCursor "cur-1", then the feed(id:) query with no edges and hasNextPage
        // false.
        server.enqueue(MockResponse().setBody("""{"data":{"createDiscoverFeed":{"id":"feed-d","itemsConnection":
            {"pageInfo":{"hasNextPage":true,"endCursor":"cur-1"},"edges":${edges("v1", "v2")}}}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"feed":{"id":"feed-d","itemsConnection":
            {"pageInfo":{"hasNextPage":false,"endCursor":"cur-2"},"edges":[]}}}}"""))

        // The cast throws, and so fails the test, if the source returned anything other than a
        // page.
        val first = source.fetchIfOnline(10) as FeedPage
        assertEquals(listOf("v1", "v2"), first.nodes.map { it.id })
        // takeRequest yields requests in arrival order, so this is the creation mutation, and the
        // page size 10 must appear as its first argument.
        val create = server.takeRequest().body.readUtf8()
        assertTrue(create, create.trim().startsWith("mutation") && create.contains("createDiscoverFeed {") &&
            create.contains("itemsConnection(first: 10)"))

        // The last page is empty and has no next page: the feed ends there.
        assertEquals(EndOfFeedObject, source.fetchPage(10))
        // The follow-up must reuse the id from the creation reply and the endCursor "cur-1", not
        // the last edge cursor "c-v2".
        val next = server.takeRequest().body.readUtf8()
        assertTrue(next, next.contains("""feed(id: "feed-d")""") && next.contains("""after: "cur-1""""))
    }

    @Test
    fun singleContentIsOnePageWithoutNextRequest() = runBlocking {
        val source = SingleContentFeedSource(
            "v7", client(), authenticator, logger, "https://share.test", FeedResource.SingleContent("v7"), online(),
            LogoConfig.NoLogo,
        )
        // The reply holds a single Video with no pageInfo, so there is no cursor to page from.
        server.enqueue(MockResponse().setBody("""{"data":{"videoOrLiveStream":${video("v7")}}}"""))

        assertEquals(listOf("v7"), (source.fetchIfOnline(10) as FeedPage).nodes.map { it.id })
        val query = server.takeRequest().body.readUtf8()
        assertTrue(query, query.contains("""videoOrLiveStream(id: "v7")""") && query.contains("... on Video"))
        // Ending the feed must be decided locally: the request count stays at 1 after the second
        // fetch.
        assertEquals(EndOfFeedObject, source.fetchPage(10))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun dynamicContentSendsItsParametersAndPagesByCursorWithoutFeedId() = runBlocking {
        // One key with two values; the request must render it as {key: "category", value:
        // ["shoes","bags"]}.
        val params = mapOf("category" to listOf("shoes", "bags"))
        val source = DynamicContentFeedArgs(
            "ch-1", params, client(), authenticator, logger, "https://share.test",
            FeedResource.DynamicContent("ch-1", params), online(), LogoConfig.NoLogo,
        )
        // The first reply is the connection member of the union with endCursor "cur-9"; the second
        // is the DynamicContentBadValueError member, which carries only a message.
        server.enqueue(MockResponse().setBody("""{"data":{"dynamicContentFeed":{"__typename":"DynamicContentFeedItemConnection",
            "pageInfo":{"hasNextPage":true,"endCursor":"cur-9"},"edges":${edges("v1")}}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"dynamicContentFeed":{"__typename":"DynamicContentBadValueError",
            "message":"bad value"}}}"""))

        assertEquals(listOf("v1"), (source.fetchIfOnline(5) as FeedPage).nodes.map { it.id })
        val first = server.takeRequest().body.readUtf8()
        // The first request has no cursor yet, so it must omit after and carry the page size as
        // first: 5.
        assertTrue(first, first.contains("""channelId: "ch-1"""") && first.contains("""{key: "category", value: ["shoes","bags"]}""") &&
            first.contains("first: 5") && !first.contains("after:"))

        // The request body is checked before the result type, so the failure message shows whether
        // the paging request itself was sent with "cur-9".
        val error = source.fetchPage(5)
        val next = server.takeRequest().body.readUtf8()
        assertTrue(next, next.contains("dynamicContentFeed(") && next.contains("""after: "cur-9""""))
        assertTrue(error.toString(), error is ErrorRemoteResponse)
    }
}
