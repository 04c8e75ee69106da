/*
 * Builds a ReplayViewModel from the livestream replay DI scope, whose parent is a hand-built pager
 * scope. That scope supplies an in-memory HTTP client, the feed element, event tracking,
 * story-block, PiP, guest-id and details-repository bindings. The test collects the view model's
 * actions on the main dispatcher and sends UI events in page order: load, playback position,
 * visibility, then product clicks. The details lookup runs off the main thread, so the test polls
 * while idling the Robolectric looper until shopping is prepared. It then checks the prepare skip
 * point, the shopping and hydration lists, which product opens, the active-watch payload, and
 * which replay routes were requested.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.Key
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import java.lang.reflect.Proxy
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.gson.GsonBuilder
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.livestreamplayer.internal.details.data.LivestreamDetailsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.livestreamTypeAdapterFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReplayViewModelTest {

    // The replay backend's answers, kept in memory (the stand-in VideoServer serves no replay routes).
    private val http = object : HttpClient {
        // Every requested path, with its query removed, in request order; the last assertion
        // checks that the actions and messages routes appear here.
        val paths = mutableListOf<String>()
        // The suspending call delegates to the blocking one, so both paths record the request and
        // get the same canned answer.
        override suspend fun execute(httpRequest: HttpRequest) = executeBlocking(httpRequest)
        override fun executeBlocking(httpRequest: HttpRequest): RequestState {
            // getFinalUrl is given an empty base, so the result starts with the request path;
            // cutting at '?' leaves a bare path that the when below can match exactly.
            val path = httpRequest.getFinalUrl("").substringBefore('?').also { paths += it }
            // Every request succeeds. Only the actions and detail routes for ls-1 have content,
            // and any other route, such as messages, gets an empty entries list.
            return RequestState.Success(
                when (path) {
                    "/api/live_streams/ls-1/actions" -> """{"entries":[{"action_id":"a-1","action_type":"highlight_entity",
                        "elapsed_time":5.0,"payload":{"entity_type":"product","entity_id":"p-1"}}]}"""
                    "/api/live_streams/ls-1/detail" -> """{"disabled_entities":[{"entity_id":"p-2","entity_type":"product"}],"interactions":[]}"""
                    else -> """{"entries":[]}"""
                },
            )
        }
    }

    /**
     * Builds a product whose id and internal id are the same string. hidden defaults to null, and
     * only p-3 in the replay below sets it to true.
     */
    private fun product(id: String, hidden: Boolean? = null) = Product(
        id = id, internalId = id, name = "Product $id", currency = "USD", description = null, attributeNames = emptyList(),
        units = emptyList(), unitsImages = emptyList(), images = emptyList(), mainProductImage = null, hidePrice = false,
        businessStore = BusinessStore("store-1", "Store"), customCTATitleTranslation = null, hidePrimaryCTA = null,
        customCTATarget = null, customCTAUrl = null, customCTATitle = null, hidden = hidden,
    )

    private val trailer = Video(
        id = "t1", variant = "", feedResource = null, shareUrl = null, caption = "", isFrameless = false, posterId = null,
        posterUrl = "", playbackUrl = null, width = null, height = null, logo = null, products = emptyList(), channelId = null,
        callToAction = null, duration = null, badge = null, engagementUrl = "", hashtags = emptyList(),
        interactions = emptyList(), videoSubtitles = emptyList(), vastTag = null, ctaButtonType = null,
    )

    /**
     * A REPLAY-status livestream with products p-1, p-2 and a hidden p-3. Its replay info skips to
     * 12, the value the Prepare action must carry.
     */
    private val replay = Livestream(
        id = "ls-1", variant = "", feedResource = null, shareUrl = null, caption = "Replay", isFrameless = false,
        posterId = null, posterUrl = "", playbackUrl = "http://127.0.0.1:1/ls-1.m3u8", width = null, height = null,
        products = listOf(product("p-1"), product("p-2"), product("p-3", hidden = true)),
        providerInfo = LivestreamProviderInfo(LivestreamProvider.values().first(), null),
        replay = LivestreamReplay("http://127.0.0.1:1/ls-1-replay.m3u8", skipsTo = 12), scheduledAtStr = "",
        startedAtStr = null, status = LivestreamStatus.REPLAY, keyMoments = emptyList(), channelId = null, actionUrl = "",
        duration = 60.0, trailer = trailer, videoSubtitles = emptyList(), replayEnabled = true, announcement = null,
    )

    @Test
    fun replayPagePreparesAtItsSkipPointAndReportsTheProductHighlightedAtThePlaybackPosition() {
        // Gson with the livestream type adapter factories registered, used by the details API
        // inside the pager scope.
        val gson = GsonBuilder().apply { livestreamTypeAdapterFactories.forEach(::registerTypeAdapterFactory) }.create()
        val tracked = mutableListOf<TrackingEvent>()
        // Answers getFeedElementById("ls-1") with the replay and returns null for every other call
        // or id.
        val feed = Proxy.newProxyInstance(
            PlayerFeedElementRepository::class.java.classLoader, arrayOf(PlayerFeedElementRepository::class.java),
        ) { _, method, args -> if (method.name == "getFeedElementById" && args[0] == "ls-1") replay else null }
        // What the player pager's scope holds for its pages.
        val pagerScope = scope {
            module {
                singleProvide(HttpClient::class.java) { http }
                // The qualifier names tell the two String bindings apart: the guest device id and
                // the embed instance id.
                singleProvide(String::class.java, "DEVICE_ID_QUALIFIER") { "guest-1" }
                singleProvide(String::class.java, "embedInstanceId") { "embed-1" }
                singleProvide(PlayerFeedElementRepository::class.java) { feed as PlayerFeedElementRepository }
                singleProvide(EventTracker::class.java) { object : EventTracker { override fun track(event: TrackingEvent) { tracked += event } } }
                singleProvide(StoryBlockCompactStateProvider::class.java) { StoryBlockCompactStateProvider(false) }
                singleProvide(StoryBlockObservable::class.java) {
                    object : StoryBlockObservable {
                        override val isStoryBlockFullScreenStateFlow = MutableStateFlow(false)
                        override fun isPlayedByUser() = false
                        override fun isStoryBlock() = false
                    }
                }
                // A real details repository over the in-memory client, so the disabled entity p-2
                // from the detail route reaches the view model.
                singleProvide(LivestreamDetailsRepository::class.java) {
                    LivestreamDetailsRepositoryImpl(LivestreamDetailsApi(http, gson), LivestreamDetailMapper(LivestreamLogger("test")))
                }
                singleProvide(PipObservable::class.java) {
                    object : PipObservable {
                        override val isInPipModeStateFlow = MutableStateFlow(false)
                        override var contentId: String? = null
                        override val embedInstanceId: String? = null
                        override fun isInPipMode(embedInstanceId: String?) = false
                        override fun isPipAllowed() = true
                    }
                }
                // javaObjectType is the boxed java.lang.Boolean class; Boolean::class.java would
                // be the primitive boolean type, which is a different key.
                singleProvide(Boolean::class.javaObjectType, "STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER") { false }
                // Bound to an instance built without running its constructor; see
                // sharedViewModelNotReached below.
                singleProvide(PlayerSharedViewModel::class.java) { sharedViewModelNotReached() }
            }
        }
        // The replay scope for ls-1 resolves what it lacks from pagerScope, so the parent is set
        // immediately, before anything is provided from the replay scope.
        val replayScope = livestreamReplayScope("ls-1").apply { parentScope = pagerScope }
        @Suppress("UNCHECKED_CAST")
        val factory = replayScope.provide(createKey("", ReplayViewModel::class.java) as Key<Any>) as ViewModelProvider.Factory
        val viewModel = factory.create(ReplayViewModel::class.java)
        val actions = mutableListOf<ReplayViewModel.Action>()
        // Main.immediate runs the collector inline when already on the main thread, so actions
        // emitted on main are appended without waiting for another dispatch.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.actionFlow.collect { actions += it } }
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiLoaded)
        // The details lookup runs off the main thread: wait until shopping is prepared.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms and idles the looper so that results posted back to main are
        // delivered. It stops when PrepareShopping arrives or after 5 seconds; on a timeout, the
        // single() on PrepareShopping below fails.
        while (actions.none { it is ReplayViewModel.Action.PrepareShopping } && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        // 6,000 ms is 6 seconds, past the highlight action at elapsed time 5.0, so p-1 is the
        // highlighted product at this position; the watch payload later reports the position as
        // "6.0".
        viewModel.onEvent(ReplayViewModel.UiEvent.OnProceedReplayEventPosition(6_000))
        idle()
        viewModel.onEvent(ReplayViewModel.UiEvent.OnUiVisibilityChanged(isVisible = true))
        // p-2 is clicked first. It is disabled by the details response, so only the later p-1
        // click yields an OpenProduct action.
        viewModel.onEvent(ReplayViewModel.UiEvent.OnHighlightProductClicked(product("p-2")))
        viewModel.onEvent(ReplayViewModel.UiEvent.OnHighlightProductClicked(product("p-1")))
        idle()

        val prepare = actions.filterIsInstance<ReplayViewModel.Action.Prepare>().single()
        // Prepared for ls-1 with playWhenReady false and skipsTo 12, taken from the replay info.
        assertEquals(Triple("ls-1", false, 12), Triple(prepare.playable.id, prepare.playWhenReady, prepare.skipsTo))
        // Shopping shows the visible products, the one disabled in the stream's details marked so; all are hydrated.
        val shopping = actions.filterIsInstance<ReplayViewModel.Action.PrepareShopping>().single().products
        // Hidden p-3 is left out of shopping, and p-2 is flagged disabled because the detail route
        // lists it among the disabled entities.
        assertEquals(listOf("p-1" to false, "p-2" to true), shopping.map { it.internalId to it.isDisabled })
        // Hydration is requested once for all three products, including the hidden p-3.
        assertEquals(listOf("p-1", "p-2", "p-3"), actions.filterIsInstance<ReplayViewModel.Action.RequestHydration>().single().products.map { it.internalId })
        assertTrue(ReplayViewModel.Action.Play in actions)
        // Only the enabled product opens.
        assertEquals(listOf("p-1"), actions.filterIsInstance<ReplayViewModel.Action.OpenProduct>().map { it.product.internalId })
        // The active watch carries the playback position and the product highlighted at 5 s.
        val watch = tracked.filterIsInstance<TrackingEvent.VisitorEvent.Livestream.StartActiveWatchInReplay>().single()
        // The 6,000 ms position from the event above appears in seconds as "6.0".
        assertEquals("6.0", watch.livestreamPayload["elapsed_time"])
        assertTrue(watch.livestreamPayload["highlighted_entity"].toString().contains("p-1"))
        // The messages route is requested even though its canned answer holds no entries.
        assertTrue(http.paths.containsAll(listOf("/api/live_streams/ls-1/actions", "/api/live_streams/ls-1/messages")))
        // Cancelling the scope stops the action collector launched above.
        scope.cancel()
    }

    // Only shopping events reach the shared pager view model; none are sent here, so its collaborators are not built.
    private fun sharedViewModelNotReached(): PlayerSharedViewModel {
        // Reads the JVM's sun.misc.Unsafe singleton from its private static theUnsafe field
        // through reflection.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates a PlayerSharedViewModel without running any constructor or
        // property initializer, so every field holds null, false or zero.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, PlayerSharedViewModel::class.java) as PlayerSharedViewModel
    }
}
