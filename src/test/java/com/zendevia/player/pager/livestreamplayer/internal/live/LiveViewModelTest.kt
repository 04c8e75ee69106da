/*
 * Builds a real LiveViewModel for an active livestream page and wires real shared-pager,
 * orchestrator, analytics, audio and subtitle objects around it. Every collaborator the test does
 * not drive gets a proxy that returns null. Tracking and host-app analytics events are collected
 * into lists, and an in-memory set records which livestreams count as entered. The test moves the
 * view model through loading, stream start and the enter button, and idles the Robolectric main
 * looper after each step so that posted work has settled before uiState is read. It then checks
 * visibility flags, the entered set, and the events emitted in order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.player.PlayerVersion
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.livestream.settings.domain.usecase.LoadMultihostLivestreamSettingsUseCase
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.analytics.VideoFinishedReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockEnteredLivestreamController
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.player.state.StartEventStateContainer
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.common.feed.Streamable
import com.zendevia.storage.KeyValueStorageFactory
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest {

    /**
     * Creates a java.lang.reflect.Proxy for interface T whose every method returns null. T must be
     * an interface, or newProxyInstance throws. A method with a primitive return type would throw
     * when the null is unboxed, so only collaborators whose calls tolerate null can be filled this
     * way.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The trailer carried by the livestream below: id t1, caption "Trailer", a 5.0 duration, and
     * empty or null values elsewhere.
     */
    private val trailer = Video(
        id = "t1", variant = "", feedResource = null, shareUrl = null, caption = "Trailer", isFrameless = false,
        posterId = null, posterUrl = "", playbackUrl = null, width = null, height = null, logo = null,
        products = emptyList(), channelId = null, callToAction = null, duration = 5.0, badge = null, engagementUrl = "",
        hashtags = emptyList(), interactions = emptyList(), videoSubtitles = emptyList(), vastTag = null, ctaButtonType = null,
    )
    /**
     * An ACTIVE IVS livestream with id live-1; the repository proxy below returns it as the feed
     * element.
     */
    private val live = Livestream(
        id = "live-1", variant = "", feedResource = null, shareUrl = null, caption = "Live now", isFrameless = false,
        posterId = null, posterUrl = "", playbackUrl = "http://127.0.0.1:1/live.m3u8", width = null, height = null,
        products = emptyList(), providerInfo = LivestreamProviderInfo(LivestreamProvider.IVS, null), replay = null,
        scheduledAtStr = "", startedAtStr = null, status = LivestreamStatus.ACTIVE, keyMoments = emptyList(),
        channelId = null, actionUrl = "", duration = null, trailer = trailer, videoSubtitles = emptyList(),
        replayEnabled = false, announcement = null,
    )

    @Test
    fun livePageShowsEnterButtonThenChatAndLocksSwipeOnceEntered() {
        val context = RuntimeEnvironment.getApplication()
        val tracked = mutableListOf<TrackingEvent>()
        val reported = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker { override fun track(event: TrackingEvent) { tracked += event } }
        val reporter = object : HostAppAnalyticsReporter { override fun report(event: AnalyticsEvent) { reported += event } }
        // The method name is checked first, so args is indexed only for getFeedElementById; a
        // proxy receives null args for methods that take no parameters. Any other method, or any
        // other id, gets null.
        val repository = Proxy.newProxyInstance(
            PlayerFeedElementRepository::class.java.classLoader, arrayOf(PlayerFeedElementRepository::class.java),
        ) { _, method, args -> if (method.name == "getFeedElementById" && args[0] == "live-1") live else null } as PlayerFeedElementRepository
        val storyBlock = object : StoryBlockObservable {
            override val isStoryBlockFullScreenStateFlow = MutableStateFlow(false)
            override fun isPlayedByUser() = false
            override fun isStoryBlock() = false
        }
        // Reports fullscreen for every embed instance id, including null.
        val fullscreen = object : FullscreenStateHolder { override fun isFullscreen(embedInstanceId: String?) = true }
        // Ids added by onLivestreamEntered and removed by onLivestreamExited; the assertion after
        // the enter click reads this set through isEntered.
        val entered = mutableSetOf<String>()
        val enteredController = object : StoryBlockEnteredLivestreamController {
            override fun isEntered(id: String) = id in entered
            override fun onLivestreamEntered(id: String) { entered += id }
            override fun onLivestreamExited(id: String) { entered -= id }
        }
        // One mapper with embed id "embed-1" and auto-play off is shared by the orchestrator and
        // the shared view model, so both map events the same way.
        val analyticsMapper = AnalyticsEventsMapper(
            FeedResourceInfoProvider(null), "embed-1", AutoPlayStatusObservable("embed-1", false, fullscreen, storyBlock),
        )
        val orchestrator = PlayerOrchestrator(
            "", LivestreamPlayerFactory(LoadMultihostLivestreamSettingsUseCase(unused())), null, reporter, analyticsMapper,
            VideoAnalystsReporter(reporter),
        )
        // The arguments are positional and follow the constructor's order. The feed is the single
        // content item live-1, which the shared view model resolves through the repository proxy.
        val sharedViewModel = PlayerSharedViewModel(
            FeedResource.SingleContent("live-1"), unused(), tracker, orchestrator, repository, false, false, true,
            StoryBlockCompactStateProvider(false), storyBlock, unused(), VideoFinishedReporter(reporter), "embed-1",
            FeedResourceInfoProvider(null), analyticsMapper, VideoAnalystsReporter(reporter), EventFilterDataStore(),
            StartEventStateContainer(), reporter,
        )
        // The status source, websocket controller, product event repositories, username
        // repository, PiP observable and poll/question sources are unused() proxies, so any call
        // on them returns null.
        val viewModel = LiveViewModel(
            version = PlayerVersion.V1, streamable = live,
            videoInfo = live.toVideoInfo("embed-1", feedType = null, channelId = null, playlistId = null),
            playerSharedViewModel = sharedViewModel, livestreamStatusDataSource = unused(),
            livestreamWebSocketController = unused(), updateProductEventsRepository = unused(),
            activeStreamersRepository = unused(), usernameRepository = unused(), soldOutProductEventsRepository = unused(),
            highlightProductEventsRepository = unused(), logger = LivestreamLogger("Live"), eventTracker = tracker,
            livestreamEventPayloadBuilder = LivestreamEventPayloadBuilder, timeHelper = TimeHelper(),
            hostAppAnalyticsReporter = reporter, subtitleHelper = SubtitleHelper(context, KeyValueStorageFactory.create(context)),
            storyBlockCompactStateProvider = StoryBlockCompactStateProvider(false), storyBlockObservable = storyBlock,
            fullscreenStateHolder = fullscreen, storyBlockEnteredLivestreamsController = enteredController,
            audioStateObservable = AudioStateObservable(false, GlobalAudioManager(context, false), "embed-1"),
            pipObservable = unused(), embedInstanceId = "embed-1", playId = "play-1", logoConfig = LogoConfig.NoLogo,
            observePollsUseCase = ObservePollUseCase(unused()), observeQuestionUseCase = ObserveQuestionUseCase(unused()),
            progressTracker = object : LivestreamProgressTracker {
                // Progress tracking calls do nothing here.
                override suspend fun startTracking(streamable: Streamable) {}
                override fun stopTracking() {}
            },
            networkMonitor = NetworkMonitor(context), playerFeedElementRepository = repository,
        )
        // Runs every task queued on the paused Robolectric main looper; state updates posted to
        // the main thread appear in uiState only after this runs.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        idle()
        // Before the stream reports that it started, the page shows the loader.
        assertTrue(viewModel.uiState.value.isLoaderVisible)
        viewModel.onLivestreamStarted()
        idle()
        val notEntered = viewModel.uiState.value
        // Started but not yet entered: the enter button is shown, the chat input is hidden, and
        // the badge is shown.
        assertEquals(listOf(true, false, true), listOf(notEntered.isEnterBtnVisible, notEntered.isChatInputVisible, notEntered.isBadgeVisible))

        viewModel.onEnterLivestreamClicked()
        idle()
        val inside = viewModel.uiState.value
        // After entering: the enter button is gone, the chat input and messages are shown, the
        // screen is kept on, swiping to other pages is blocked, and the update-name prompt is
        // hidden.
        assertEquals(
            listOf(false, true, true, true, false, false),
            listOf(inside.isEnterBtnVisible, inside.isChatInputVisible, inside.isChatMessagesVisible, inside.keepScreenOn,
                inside.isSwipeAllowed, inside.isUpdateNameVisible),
        )
        // The enter click went through the controller, which added live-1 to the entered set.
        assertTrue(enteredController.isEntered("live-1"))
        // The engagement event is tracked first, and the active-watch start second, with is_active
        // true in its payload.
        assertTrue(tracked[0] is TrackingEvent.PlaybackEvent.OnUserEngagedWithIntractableVideoForLS)
        val watch = tracked[1] as TrackingEvent.VisitorEvent.Livestream.StartActiveWatch
        assertEquals(true, watch.livestreamPayload["is_active"])
        // Entering produced exactly one host-app analytics event, the user-joined event.
        assertTrue(reported.single() is LivestreamAnalyticEvent.UserJoined)
    }
}
