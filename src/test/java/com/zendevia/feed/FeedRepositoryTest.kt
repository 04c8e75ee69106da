/*
 * Builds a FeedRepositoryImpl by hand for a channel playlist feed. Its parts are a NetworkMonitor
 * whose online state is driven through Robolectric's ConnectivityManager shadow, and a
 * PlaylistFeedSource posting GraphQL to a MockWebServer with a fixed token. Around them sit the
 * full mapper tree from remote JSON to feed elements, a local cache and a web-socket service. An
 * ads repository that returns nothing and a livestream player factory that fails if asked for
 * settings complete it. The first test checks that the first load creates the playlist feed and
 * that the next page uses the returned feed id and end cursor, appending to feedElements. The
 * second checks that an offline device gets NoInternetConnectionError without any request. A Gson
 * with the feed adapters and the logger are registered globally in init and removed in tearDown.
 */
package com.zendevia.feed

import android.content.Context
import android.net.ConnectivityManager
import com.zendevia.ads.AdsRepository
import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.remote.VideoAdBean
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.feed.internal.FeedRepositoryImpl
import com.zendevia.feed.internal.local.FeedLocalCache
import com.zendevia.feed.internal.remote.mapper.CallToActionMapper
import com.zendevia.feed.internal.remote.mapper.ContentItemMapper
import com.zendevia.feed.internal.remote.mapper.CurrencyCodeMapper
import com.zendevia.feed.internal.remote.mapper.DiscoveryMapper
import com.zendevia.feed.internal.remote.mapper.DynamicContentMapper
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.internal.remote.mapper.InteractionMapper
import com.zendevia.feed.internal.remote.mapper.KeyMomentMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamProviderInfoMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamProviderMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamStatusMapper
import com.zendevia.feed.internal.remote.mapper.MoneyMapper
import com.zendevia.feed.internal.remote.mapper.ProductImageMapper
import com.zendevia.feed.internal.remote.mapper.ProductMapper
import com.zendevia.feed.internal.remote.mapper.ProductUnitMapper
import com.zendevia.feed.internal.remote.mapper.ProductUnitOptionMapper
import com.zendevia.feed.internal.remote.mapper.SubtitleMapper
import com.zendevia.feed.internal.remote.mapper.UnitOptionCategoryMapper
import com.zendevia.feed.internal.remote.mapper.VideoPosterMapper
import com.zendevia.feed.internal.remote.mapper.VideoRemoteMapper
import com.zendevia.feed.internal.remote.playlist.PlaylistFeedSource
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.gson.Gson
import com.zendevia.gson.GsonBuilder
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.livestream.settings.domain.MultihostLivestreamSettingsRepository
import com.zendevia.livestream.MultihostLivestreamSettings
import com.zendevia.livestream.settings.domain.usecase.LoadMultihostLivestreamSettingsUseCase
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

@RunWith(RobolectricTestRunner::class)
class FeedRepositoryTest {

    private val server = MockWebServer().apply { start() }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val logger = FeedLogger()
    /**
     * The same resource goes to both the source and the repository, so both describe the same
     * playlist.
     */
    private val resource = FeedResource.Playlist("ch-1", "pl-1")
    private val services = module {
        // Gson is built with every feed type adapter factory and exposed through the global scope
        // for the feed code that looks it up there.
        singleProvide<Gson> { GsonBuilder().apply { feedTypeAdapterFactories.forEach { registerTypeAdapterFactory(it) } }.create() }
        singleProvide { logger }
    }

    init {
        GlobalDiScope.module(services)
    }

    @After
    fun tearDown() {
        GlobalDiScope.modules.remove(services)
        server.shutdown()
    }

    private fun repository(online: Boolean): FeedRepositoryImpl {
        // A new monitor has seen no network, and the offline test relies on that to get its error.
        val networkMonitor = NetworkMonitor(context)
        if (online) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            // Fires onAvailable on every callback registered with the shadow ConnectivityManager,
            // so the monitor sees the network as available; the !! fails the test if the shadow
            // has no active network.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        }
        val client = HttpClientFactory.create(object : HttpClientConfigProvider {
            // The trailing slash is removed, so the request is expected to arrive at exactly the
            // GraphQL path asserted in the first test.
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
        val source = PlaylistFeedSource(
            "ch-1", "pl-1", client, authenticator, logger, "https://share.test", resource, networkMonitor,
            LogoConfig.NoLogo,
        )
        // One product mapper instance is shared by the video, dynamic-content, discovery and
        // key-moment mappers, so products are mapped the same way in every element type.
        val productMapper = ProductMapper(
            ProductUnitMapper(MoneyMapper(CurrencyCodeMapper()), ProductUnitOptionMapper(UnitOptionCategoryMapper()), ProductImageMapper()),
            ProductImageMapper(),
        )
        val subtitleMapper = SubtitleMapper()
        val videoMapper = VideoRemoteMapper(
            VideoPosterMapper(), productMapper, CallToActionMapper(), InteractionMapper(logger, ContentItemMapper()), subtitleMapper,
        )
        val providerInfoMapper = LivestreamProviderInfoMapper(LivestreamProviderMapper())
        val keyMomentMapper = KeyMomentMapper(productMapper)
        // Every node in these pages has __typename Video, so only the video branch of this mapper
        // is exercised here.
        val mapper = FeedElementMapper(
            videoMapper,
            DynamicContentMapper(productMapper, providerInfoMapper, ContentItemMapper(), LivestreamStatusMapper(), videoMapper, subtitleMapper, keyMomentMapper),
            DiscoveryMapper(productMapper, providerInfoMapper, ContentItemMapper(), LivestreamStatusMapper(), VideoPosterMapper(), subtitleMapper, keyMomentMapper),
        )
        // Every ad request yields nothing, so feedElements holds only the videos from the pages.
        val noAds = object : AdsRepository {
            override suspend fun downloadVideoAds(channelId: String, vastXml: String): List<VideoAdBean> = emptyList()
            override suspend fun createBetweenVideoAdFrom(adTagUrl: String): Video? = null
            override suspend fun createRmnBetweenAdVideosFrom(): Map<Int, Video?> = emptyMap()
        }
        val players = LivestreamPlayerFactory(LoadMultihostLivestreamSettingsUseCase(object : MultihostLivestreamSettingsRepository {
            // Any livestream settings fetch throws, so the test fails loudly if these pages are
            // ever treated as livestreams.
            override suspend fun fetch(): MultihostLivestreamSettings = error("no livestreams in this feed")
        }))
        return FeedRepositoryImpl(
            FeedLocalCache(logger), resource, source, FeedWebSocketService("", networkMonitor, logger), logger, noAds,
            AdOption.Builder().adsFetchTimeoutInSeconds(1).build(), players, mapper,
        )
    }

    /**
     * Minimal remote Video node with the id interpolated into its caption, share link, thumbnail
     * and file URL. The test expects the h264 fileUrl to become the element's playbackUrl.
     */
    private fun video(id: String) = """{"__typename":"Video","id":"$id","caption":"Clip $id","duration":12.0,
        "engagementUrl":"","hashtags":["spring"],"interactions":[],"products":[],"subtitles":[],"tags":[],
        "share":{"shareLink":"https://share.test/$id"},"thumbnailUrl":"https://img.test/$id.jpg",
        "videoFiles":[{"format":"h264","fileUrl":"https://cdn.test/$id.mp4"}],"videoType":"regular"}"""

    /**
     * Wraps nodes in a GraphQL data response under the given root, with feed id "feed-9" and end
     * cursor "cursor-1". For example, page("feed", false, "v3") yields one edge with cursor "c-v3"
     * and variant "v-v3", and hasNextPage false.
     */
    private fun page(root: String, hasNext: Boolean, vararg ids: String) = """{"data":{"$root":{"id":"feed-9",
        "itemsConnection":{"pageInfo":{"hasNextPage":$hasNext,"endCursor":"cursor-1"},
        "edges":[${ids.joinToString(",") { """{"cursor":"c-$it","variant":"v-$it","node":${video(it)}}""" }}]}}}}"""

    @Test
    fun playlistFeedIsCreatedThenPagedOverGraphQl() = runBlocking {
        val repository = repository(online = true)
        // Responses are served in queue order: first the answer to the create call, then the next
        // page under the feed root.
        server.enqueue(MockResponse().setBody(page("createChannelPlaylistFeed", true, "v1", "v2")))
        server.enqueue(MockResponse().setBody(page("feed", false, "v3")))

        assertEquals(FeedResult.Success, repository.getFeedElements())
        val first = server.takeRequest()
        assertEquals("/fireworql", first.path)
        // The query is sent as raw GraphQL text, not wrapped in JSON.
        assertEquals("application/graphql", first.getHeader("Content-Type"))
        val firstQuery = first.body.readUtf8()
        assertTrue(firstQuery, firstQuery.contains("""createChannelPlaylistFeed(channelId: "ch-1", playlistId: "pl-1")"""))
        // Elements keep edge order. The variant comes from the edge and the playback URL from the
        // video file.
        assertEquals(listOf("v1", "v2"), repository.feedElements.value.map { it.id })
        assertEquals("v-v2", repository.feedElements.value[1].variant)
        assertEquals("https://cdn.test/v1.mp4", repository.feedElements.value[0].playbackUrl)

        assertEquals(FeedResult.Success, repository.getMoreFeedElements())
        val nextQuery = server.takeRequest().body.readUtf8()
        // The follow-up query uses the feed id from the first response's root object and its
        // endCursor, not the cursors on individual edges.
        assertTrue(nextQuery, nextQuery.contains("""feed(id: "feed-9")""") && nextQuery.contains("""after: "cursor-1""""))
        // The new page is appended after the elements already loaded, not put in their place.
        assertEquals(listOf("v1", "v2", "v3"), repository.feedElements.value.map { it.id })
    }

    @Test
    fun offlineDeviceGetsNoInternetErrorWithoutARequest() = runBlocking {
        val repository = repository(online = false)

        assertEquals(FeedResult.Error.NoInternetConnectionError, repository.getFeedElements())
        // A request count of zero shows the connectivity check happens before any HTTP call.
        assertEquals(0, server.requestCount)
    }
}
