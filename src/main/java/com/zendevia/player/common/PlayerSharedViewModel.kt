/*
 * Connects a player screen's UI events to playback, subtitle and analytics services, and turns
 * them into actions for the view layer. Views pass UiEvent values to onEvent. It either calls the
 * orchestrator, subtitle helper and reporters directly, or wraps an Action and emits it on
 * actionFlow from a main-thread coroutine scope. init starts collectors on the orchestrator's
 * playing flag, the picture-in-picture state and the story block fullscreen state, so those
 * updates reach actionFlow only after it runs. destroy releases the shared stores and cancels that
 * scope, after which sendAction emits nothing. The visible element id, the first and last feed ids
 * and the repeat mode are exposed as read-only state for the views.
 */
package com.zendevia.player.common

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.analyticsevents.player.VideoFinishedEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.ads.AdsError
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.analytics.VideoFinishedReporter
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.player.state.StartEventStateContainer
import com.zendevia.shopping.ShoppingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The three Boolean flags are fixed at construction. They feed repeatMode and
 * isStoryBlockAutoPause, the only places they are read.
 */
class PlayerSharedViewModel internal constructor(
    private val feedResource: FeedResource,
    private val errorReporter: FwErrorReporter,
    private val eventTracker: EventTracker,
    private val playerOrchestrator: PlayerOrchestrator,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val autoPlayOnComplete: Boolean,
    private val enableAutoPauseInStoryBlock: Boolean,
    private val isPlayPauseButtonVisible: Boolean,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val pipObservable: PipObservable,
    private val videoFinishedReporter: VideoFinishedReporter,
    private val embedInstanceId: String,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val analyticsEventsMapper: AnalyticsEventsMapper,
    private val videoAnalystsReporter: VideoAnalystsReporter,
    private val eventFilterDataStore: EventFilterDataStore,
    private val startEventStateContainer: StartEventStateContainer,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter
) {
    /**
     * Written only through setFeedElementsSize and read only by repeatMode. It stays 0 until a
     * caller reports a size, so the single-element rule there cannot match before then.
     */
    private var feedElementsSize = 0
    /**
     * Remembers the previous fullscreen value so the collector in init can spot a
     * fullscreen-to-compact transition rather than react to every compact emission.
     */
    private var wasStoryBlockInFullscreen = false
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the other collectors and
     * pending sendAction launches. Cancelling this scope in destroy stops them all.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Created with no replay and no extra buffer, so an action emitted while nobody collects is
     * dropped. A late subscriber never sees earlier actions.
     */
    private val _actionFlow = MutableSharedFlow<Action>()
    val actionFlow: SharedFlow<Action> get() = _actionFlow

    /**
     * Holds the empty id until setVisibleElement is first called.
     */
    private val _visibleElementId = MutableStateFlow("")
    val visibleElementId: StateFlow<String> get() = _visibleElementId

    /**
     * Public and mutable. It is updated together with visibleElementId in setVisibleElement.
     */
    var newestVisiblePlayable: Playable? = null

    /**
     * Must be called once before actions depending on player status, PiP or story block state can
     * appear. Each extra call starts another set of collectors, and every update would then be
     * handled once per set.
     */
    fun init() {
        uiScope.launch {
            playerOrchestrator.isCurrentPlayerPlayingFlow.collect {
                // The content id and compact-view flag are read at the moment each playing value
                // arrives, not when the action is collected.
                sendAction(
                    Action.UpdatePlayerStatus(
                        isPlaying = it,
                        contentId = playerOrchestrator.getCurrentPlayerContentId(),
                        isStoryBlockCompactView = isStoryBlockCompactView()
                    )
                )
            }
        }

        uiScope.launch {
            pipObservable.isInPipModeStateFlow.collect {
                if (it) {
                    // Entering PiP syncs the player position. Leaving PiP (false) does nothing
                    // here.
                    playerOrchestrator.syncPlayerPosition()
                }
            }
        }

        // Restart livestream in storyblock compact view
        uiScope.launch {
            storyBlockObservable.isStoryBlockFullScreenStateFlow.collect { isFullScreen ->
                if (isFullScreen.not() && wasStoryBlockInFullscreen) {
                    // Fires only on a true-to-false change. For example, an initial false with the
                    // field still false sends nothing, while true followed by false sends one
                    // restart with restartMuted false.
                    sendAction(Action.RestartLivestreamInCompactStoryblock(false))
                }
                // Updated after the check, so the comparison above always uses the previous
                // emission.
                wasStoryBlockInFullscreen = isFullScreen
            }
        }
    }

    // Resolved from the global DI scope on first access
    private val subtitleHelper: SubtitleHelper by SynchronizedLazyImpl({
        val key = createKey("", SubtitleHelper::class.java)
        // A null from the DI scope throws IllegalStateException on the first access. Any subtitle
        // or caption handling can therefore fail at that point rather than at construction.
        GlobalDiScope.provide(key, ParametersHolder()) as SubtitleHelper?
            ?: throw IllegalStateException("No value found for type ${SubtitleHelper::class.java}")
    }, null)

    private val _lastFeedItemFlow = MutableStateFlow(FeedElementState())

    val lastFeedItemFlow: Flow<FeedElementState> get() = _lastFeedItemFlow

    /**
     * Worked cases: a SingleContent resource gives ONE. autoPlayOnComplete false gives ONE. One
     * element in a story block with autoplay on gives ONE. Five elements with autoplay on and a
     * non-single resource gives NONE.
     */
    val repeatMode: RepeatMode
        get() {
            return if (feedResource is FeedResource.SingleContent || autoPlayOnComplete.not() ||
                (feedElementsSize == 1 && storyBlockObservable.isStoryBlock())
            ) {
                RepeatMode.ONE
            } else {
                RepeatMode.NONE
            }
        }

    /**
     * Updates the active player, if any, and the helper's remembered language. The helper changes
     * even when no player is current.
     */
    private fun changeSubtitleLanguage(language: String) {
        playerOrchestrator.getCurrentPlayer()?.changeSubtitleLanguage(language)
        subtitleHelper.setCurrentSubtitleLanguage(language)
    }

    private fun getVideoInfo(feedElement: FeedElement) = feedElement.toVideoInfo(
        embedInstanceId = embedInstanceId,
        playlistId = feedResourceInfoProvider.playlistId,
        channelId = feedResourceInfoProvider.channelId,
        feedType = feedResourceInfoProvider.feedType
    )

    /**
     * True only for a Streamable whose provider is LivestreamProvider.AGORA and whose status is
     * anything other than REPLAY. Videos and replays use the caption selection path instead.
     */
    private fun isLiveCaption(feedElement: FeedElement): Boolean {
        return feedElement is Streamable
                && feedElement.providerInfo.name == LivestreamProvider.AGORA
                && feedElement.status != LivestreamStatus.REPLAY
    }

    private fun isStoryBlockCompactView() = storyBlockCompactStateProvider.isInCompactStoryBlockView()

    /**
     * For live captions it flips the helper's state and routes the result back through onEvent, so
     * a SubtitleOpen or SubtitleClose action follows. Other elements open the caption selection.
     */
    private fun onCaptionClicked(feedElement: FeedElement) {
        if (isLiveCaption(feedElement)) {
            val isOpened = subtitleHelper.liveCaptionState.not()
            subtitleHelper.setCurrentLiveCaptionState(isOpened)
            onEvent(if (isOpened) UiEvent.OnSubtitleOpened else UiEvent.OnSubtitleClosed)
        } else {
            sendAction(Action.OpenCaptionSelection(feedElement))
        }
    }

    private fun onSubtitleClicked(feedElement: FeedElement) {
        // The when must list every FeedElement type this code handles. Each branch reads the same
        // videoSubtitles property from a different type.
        val subtitles = when (feedElement) {
            is Video -> feedElement.videoSubtitles
            is Livestream -> feedElement.videoSubtitles
            is ShowroomLivestream -> feedElement.videoSubtitles
        }

        // With three subtitles, for example, the user chooses from a selection. The
        // single-subtitle toggle and the empty case are handled below.
        if (subtitles.size > 1) {
            sendAction(Action.OpenSubtitleSelection(feedElement))
        } else {
            val uiAction = when {
                subtitles.size == 1 -> {
                    // With exactly one subtitle the click toggles. If subtitles are off, it
                    // switches to that subtitle's locale and shows it; otherwise it clears the
                    // language and hides it.
                    if (subtitleHelper.isCurrentSubtitleOff) {
                        changeSubtitleLanguage(subtitles.first().locale)
                        playerOrchestrator.getCurrentPlayer()?.changeSubtitleVisibility(true)
                        UiEvent.OnSubtitleOpened
                    } else {
                        changeSubtitleLanguage("")
                        playerOrchestrator.getCurrentPlayer()?.changeSubtitleVisibility(false)
                        UiEvent.OnSubtitleClosed
                    }
                }
                else -> {
                    // With no subtitles nothing changes on the player, but a closed event is still
                    // reported.
                    UiEvent.OnSubtitleClosed
                }
            }
            // Routed back through onEvent so the view receives the matching SubtitleOpen or
            // SubtitleClose action.
            onEvent(uiAction)
        }
    }

    private fun sendAction(action: Action) {
        // Each action gets its own coroutine on the main dispatcher. The caller never suspends,
        // even when emit waits for a slow collector.
        uiScope.launch {
            _actionFlow.emit(action)
        }
    }

    private fun sendAnalyticEventVideoCompleted(videoInfo: VideoInfo) {
        videoFinishedReporter.report(VideoFinishedEvent(videoInfo))
    }

    /**
     * Shared stores are released first and the scope is cancelled last. From then on, collectors
     * started by init stop and later sendAction calls launch nothing.
     */
    fun destroy() {
        videoAnalystsReporter.clear()
        eventFilterDataStore.releaseAll()
        startEventStateContainer.releaseAll()
        playerFeedElementRepository.clearData()
        uiScope.cancel()
    }

    fun handleShoppingEvent(event: ShoppingEvent, feedElement: FeedElement) {
        // The mapper returns null for shopping events it does not translate, and those are not
        // reported.
        analyticsEventsMapper.mapShoppingAnalyticsEvent(event, feedElement)?.let {
            hostAppAnalyticsReporter.report(it)
        }
    }

    /**
     * All four conditions must hold. For example, a Livestream in compact view with auto-pause
     * enabled still returns false because it is not a Video.
     */
    fun isStoryBlockAutoPause(feedElement: FeedElement?): Boolean {
        return isStoryBlockCompactView() && enableAutoPauseInStoryBlock && feedElement is Video && isPlayPauseButtonVisible
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnBackButtonPressed -> {
                // Back only syncs the position and emits no action, unlike close.
                playerOrchestrator.syncPlayerPosition()
            }
            is UiEvent.OnCloseClicked -> {
                // The position is synced before Close is emitted, so the player state is saved
                // before the view reacts.
                playerOrchestrator.syncPlayerPosition()
                sendAction(Action.Close)
            }
            is UiEvent.OnStartPlayer -> {
                sendAction(Action.StartPlayer)
            }
            is UiEvent.OnResumePlayer -> {
                sendAction(Action.ResumePlayer)
            }
            is UiEvent.OnPausePlayer -> {
                sendAction(Action.PausePlayer)
            }
            is UiEvent.OnEnterViewPort -> {
                sendAction(Action.EnterViewPort)
            }
            is UiEvent.OnMoreClicked -> {
                sendAction(Action.OpenMore(event.feedElement))
            }
            is UiEvent.OnSubtitleClicked -> {
                onSubtitleClicked(event.feedElement)
            }
            is UiEvent.OnCaptionClicked -> {
                onCaptionClicked(event.feedElement)
            }
            is UiEvent.OnNextClicked -> {
                sendAction(Action.GotoNext)
            }
            is UiEvent.OnPrevClicked -> {
                sendAction(Action.GotoPrevious)
            }
            is UiEvent.OnShoppingOpened -> {
                sendAction(Action.ShoppingOpen)
            }
            is UiEvent.OnShoppingClosed -> {
                sendAction(Action.ShoppingClose)
            }
            is UiEvent.OnSwipeLockRequired -> {
                sendAction(Action.LockSwipe)
            }
            is UiEvent.OnSwipeUnLockRequired -> {
                sendAction(Action.UnlockSwipe)
            }
            is UiEvent.OnVideoPlaybackEnded -> {
                // Completion analytics need an element, but VideoEnded is emitted even when it is
                // null.
                event.feedElement?.let {
                    sendAnalyticEventVideoCompleted(getVideoInfo(it))
                }
                sendAction(Action.VideoEnded)
            }
            is UiEvent.VideoPagerLoaded -> {
                sendAction(Action.NewVideoStartedPlaying)
            }
            is UiEvent.VideoPagerLoadingFailed -> {
                sendAction(Action.VideoFeedLoadingFailed)
            }
            is UiEvent.OnVideoFailedToLoad -> {
                sendAction(Action.VideoFailedToLoad(event.feedElementId))
                // The same id goes both to the view and to the error reporter.
                errorReporter.report(AdsError.VideoLoadFailed(event.feedElementId))
            }
            is UiEvent.OnFullScreenClicked -> {
                sendAction(Action.NotifyFullScreenClicked)
            }
            is UiEvent.OnPlayerPagerClosed -> {
                // Completion is reported for whatever the repository currently marks as playing,
                // when there is one.
                playerFeedElementRepository.playingFeedElement?.let {
                    sendAnalyticEventVideoCompleted(
                        getVideoInfo(it)
                    )
                }
                sendAction(Action.OnPlayerPagerClosed)
            }
            is UiEvent.OnStoryBlockAttached -> {
                sendAction(Action.NotifyStoryBlockAttached)
            }
            is UiEvent.OnStoryBlockDetached -> {
                sendAction(Action.NotifyStoryBlockDetached)
            }
            is UiEvent.OnEnterLivestreamInCompactStoryBlock -> {
                sendAction(Action.OpenFullscreenStoryBlock)
            }
            is UiEvent.OnFeedPageChanged -> {
                // Report video completed on page change
                event.feedElement?.let { sendAnalyticEventVideoCompleted(getVideoInfo(it)) }
            }
            is UiEvent.OnLivestreamCompleted -> {
                // Reported without an action; the view is not notified here.
                sendAnalyticEventVideoCompleted(getVideoInfo(event.streamable))
            }
            is UiEvent.OnResumePlayerOnPiP -> {
                sendAction(Action.ResumePlayerOnPIP)
            }
            is UiEvent.OnSubtitleOpened -> {
                sendAction(Action.SubtitleOpen)
            }
            is UiEvent.OnSubtitleClosed -> {
                sendAction(Action.SubtitleClose)
            }
        }
    }

    fun onUpdateFeedElementState() {
        // A missing first or last element gives an empty id in that slot of the state.
        val firstItemId = playerFeedElementRepository.firstFeedElement?.id ?: ""
        val lastItemId = playerFeedElementRepository.lastFeedElement?.id ?: ""
        // On a MutableStateFlow tryEmit always succeeds and replaces the value. An equal state is
        // not re-delivered to collectors.
        _lastFeedItemFlow.tryEmit(FeedElementState(firstItemId, lastItemId))
    }

    fun setFeedElementsSize(size: Int) {
        feedElementsSize = size
    }

    fun setVisibleElement(elementId: String, playable: Playable?) {
        // The playable is stored before the id changes, so anything reacting to the new id can
        // already read the matching playable.
        newestVisiblePlayable = playable
        _visibleElementId.value = elementId
    }

    fun trackCloseFullScreenEvent(playable: Playable?, playId: String) {
        // Nothing is tracked without a playable.
        if (playable == null) return

        // Goes to the visitor event tracker. The video analytics below is reported only when the
        // mapper produces an event.
        eventTracker.track(TrackingEvent.VisitorEvent.OnVideoGoneFullScreen(playable, playId))

        analyticsEventsMapper.mapVideoAnalyticsEvent(
            VideoAnalyticsEvent.OnClickToQuitFullScreen::class,
            playable
        )?.let { videoAnalystsReporter.report(it) }
    }

    fun trackEnterFullScreenEvent(playable: Playable?, playId: String) {
        // Mirrors trackCloseFullScreenEvent with the enter events.
        if (playable == null) return

        eventTracker.track(
            TrackingEvent.VisitorEvent.OnVideoEnterFullScreen(
                playable,
                playId
            )
        )

        analyticsEventsMapper.mapVideoAnalyticsEvent(
            VideoAnalyticsEvent.OnClickToFullScreen::class,
            playable
        )?.let { videoAnalystsReporter.report(it) }
    }

    /**
     * Defaults let the initial flow value exist before any feed elements are known.
     */
    data class FeedElementState(val firstFeedElementId: String = "", val lastFeedElementId: String = "")

    // Actions emitted through actionFlow
    interface Action {
        object StartPlayer : Action
        object ResumePlayer : Action
        object EnterViewPort : Action
        object GotoPrevious : Action
        object GotoNext : Action
        object PausePlayer : Action
        object ShoppingOpen : Action
        object ShoppingClose : Action
        object LockSwipe : Action
        object UnlockSwipe : Action
        object Close : Action
        object VideoEnded : Action
        object NewVideoStartedPlaying : Action
        object VideoFeedLoadingFailed : Action
        object NotifyFullScreenClicked : Action
        object OnPlayerPagerClosed : Action
        object ResumePlayerOnPIP : Action
        object SubtitleOpen : Action
        object SubtitleClose : Action
        object NotifyStoryBlockAttached : Action
        object NotifyStoryBlockDetached : Action
        data class OpenMore(val feedElement: FeedElement) : Action
        data class OpenCaptionSelection(val feedElement: FeedElement) : Action
        data class OpenSubtitleSelection(val feedElement: FeedElement) : Action
        object OpenFullscreenStoryBlock : Action
        data class VideoFailedToLoad(val feedElementId: String) : Action
        data class UpdatePlayerStatus(
            val isPlaying: Boolean, val contentId: String, val isStoryBlockCompactView: Boolean
        ) : Action

        data class NotifyStoryBlockFullscreenChanged(val isFullscreen: Boolean) : Action
        /**
         * The only sender shown, the story block collector in init, passes false explicitly.
         */
        data class RestartLivestreamInCompactStoryblock(val restartMuted: Boolean = false) :
            Action
    }

    // Events handled by onEvent
    interface UiEvent {
        object OnBackButtonPressed : UiEvent
        object OnCloseClicked : UiEvent
        object VideoPagerLoaded : UiEvent
        object VideoPagerLoadingFailed : UiEvent
        object OnFullScreenClicked : UiEvent
        object OnPlayerPagerClosed : UiEvent
        object OnStoryBlockAttached : UiEvent
        object OnStoryBlockDetached : UiEvent
        object OnEnterLivestreamInCompactStoryBlock : UiEvent
        object OnResumePlayerOnPiP : UiEvent
        object OnResumePlayer : UiEvent
        object OnPausePlayer : UiEvent
        object OnStartPlayer : UiEvent
        object OnSubtitleOpened : UiEvent
        object OnSubtitleClosed : UiEvent
        object OnShoppingOpened : UiEvent
        object OnShoppingClosed : UiEvent
        object OnEnterViewPort : UiEvent
        object OnSwipeLockRequired : UiEvent
        object OnSwipeUnLockRequired : UiEvent
        data class OnVideoFailedToLoad(val feedElementId: String) : UiEvent
        data class OnMoreClicked(val feedElement: FeedElement) : UiEvent
        data class OnSubtitleClicked(val feedElement: FeedElement) : UiEvent
        data class OnCaptionClicked(val feedElement: FeedElement) : UiEvent
        data class OnNextClicked(val playable: Playable?, val playId: String) : UiEvent
        data class OnPrevClicked(val playable: Playable?, val playId: String) : UiEvent
        /**
         * These are plain classes, not data classes, so two instances with the same element are
         * never equal.
         */
        class OnVideoPlaybackEnded(val feedElement: FeedElement?) : UiEvent
        class OnLivestreamCompleted(val streamable: Streamable) : UiEvent
        class OnFeedPageChanged(val feedElement: FeedElement?) : UiEvent
    }
}
