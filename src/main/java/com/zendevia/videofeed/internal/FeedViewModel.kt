/*
 * Drives one embed instance's video feed: its loading state, error state and which item autoplays
 * or shows in PiP. Load methods call the repository, report failures to the error reporter, emit
 * one-shot events through a shared flow, and set uiState to loading, error or no-error. feedState
 * combines five inputs into FeedItems: repository elements, the playing element id, a pending
 * index, the loading flag and PiP mode. Each FeedItem marks whether it should autoplay and whether
 * it is in PiP. feedState starts collecting on uiScope as soon as the object is built. PiP changes
 * are also watched through PipModeCollector, which stops autoplay.
 */
package com.zendevia.videofeed.internal

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.videofeed.VideoFeedError
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.videofeed.internal.adapters.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class FeedViewModel(
    val embedInstanceId: String,
    val feedRepository: FeedRepository,
    val autoplayPlayerManager: AutoplayPlayerManager,
    val pipObservable: PipObservable,
    val pipCommander: PipCommander,
    val errorReporter: FwErrorReporter,
) {
    /**
     * Read on each feedState recomputation but not itself a flow, so changing it only takes effect
     * on the next emission from one of the combined sources.
     */
    var isAutoplayEnabled = false
    /**
     * Cancelled by PipModeCollector when this instance enters PiP mode; null means no autoplay job
     * is tracked.
     */
    var autoplayJob: Job? = null
    val uiScope: CoroutineScope by lazy(DefaultScopeFactory)
    val uiState = MutableStateFlow<FeedState>(InitialUiState)
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until current collectors take it.
     */
    val events = MutableSharedFlow<FeedEvent>()
    /**
     * While true, createFeedItems marks no item for autoplay.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * Serves as the autoplay index in createFeedItems; delayedIndexUpdate sets it after a
     * one-second wait.
     */
    val pendingIndex = MutableStateFlow(0)
    /**
     * Started eagerly, so collection begins during construction and forces uiScope to be created
     * then; until the first combined value arrives the state is an empty list.
     */
    val feedState = combine(
        feedRepository.feedElements,
        // Id of the element at the repository's current index
        CurrentFeedElementIdFlow(feedRepository.currentFeedElementIndex, this),
        pendingIndex,
        isLoading,
        pipObservable.isInPipModeStateFlow,
        ::createFeedItems,
    ).stateIn(uiScope, SharingStarted.Eagerly, emptyList())

    private fun createFeedItems(
        elements: List<FeedElement>,
        playingItemId: String?,
        currentIndex: Int,
        isLoading: Boolean,
        isInPipMode: Boolean,
    ): List<FeedItem> = elements.mapIndexed { index, item ->
        val isStartingElement =
            isAutoplayEnabled && index == currentIndex && !isInPipMode && !isLoading
        // Example: with autoplay on, pendingIndex 2, and not loading or in PiP, a Video at index 2
        // autoplays, while a ShowroomLivestream there autoplays only if its status is REPLAY and
        // replay is enabled. The when is an expression with no else, so every FeedElement subtype
        // must be listed here.
        val isStartingLiveElementForAutoplay = isStartingElement && when (item) {
            is Video, is Livestream -> true
            is ShowroomLivestream ->
                item.status == LivestreamStatus.REPLAY && item.replayEnabled
        }
        val isPlayingItem = playingItemId != null && item.id == playingItemId
        // PiP is marked only on the item whose id matches the playing id, and only when the PiP
        // owner is this embed instance.
        val isInPipModeForItem = isInPipMode && pipObservable.embedInstanceId == embedInstanceId && isPlayingItem
        FeedItem(
            feedElement = item,
            isAutoPlay = isStartingLiveElementForAutoplay,
            isInPip = isInPipModeForItem,
        )
    }

    /**
     * Launched rather than emitted inline so non-suspending callers can send; the caller does not
     * wait for delivery.
     */
    fun sendEvent(event: FeedEvent) {
        uiScope.launch {
            events.emit(event)
        }
    }

    /**
     * Does not set LoadingState itself; callers do that first. Errors are reported, and success or
     * empty results are sent as events, before uiState is replaced.
     */
    suspend fun loadFirstPage() {
        val result = feedRepository.getFeedElements()
        // GeneralError is split out so its message is reported; if e or its message is null the
        // text becomes Unknown error.
        if (result is FeedResult.Error.GeneralError) {
            errorReporter.report(
                VideoFeedError.LoadingFirstPageFailed(
                    message = result.e?.message ?: "Unknown error",
                    cause = VideoFeedError.Cause.UNKNOWN,
                ),
            )
        } else {
            // The else arm is only reachable for GeneralError, which the outer branch has already
            // handled.
            when (result) {
                is FeedResult.Error.NoInternetConnectionError -> {
                    errorReporter.report(
                        VideoFeedError.LoadingFirstPageFailed(
                            cause = VideoFeedError.Cause.NO_INTERNET_CONNECTION,
                        ),
                    )
                }

                is FeedResult.EndOfFeed -> {
                    sendEvent(EmptyFeedAction)
                }

                is FeedResult.Success -> {
                    sendEvent(FeedSuccessEvent)
                }

                else -> null // All other cases are errors handled above
            }
        }
        // Example: NoInternetConnectionError gives ErrorState with No internet connection, while
        // EndOfFeed and Success both end in NoErrorState.
        uiState.value = when (result) {
            is FeedResult.Error.NoInternetConnectionError -> {
                ErrorState(message = "No internet connection")
            }

            is FeedResult.Error.GeneralError -> {
                ErrorState(message = result.e?.message ?: "Unknown error")
            }

            is FeedResult.EndOfFeed, FeedResult.Success -> {
                NoErrorState
            }
        }
    }

    /**
     * Sets LoadingState before the suspending load so observers see loading until loadFirstPage
     * replaces it.
     */
    suspend fun refreshFeed() {
        sendEvent(LoadingAction)
        uiState.value = LoadingState
        loadFirstPage()
    }

    suspend fun observePipMode() {
        // Collecting a StateFlow never completes, so this suspends until the calling coroutine is
        // cancelled.
        pipObservable.isInPipModeStateFlow.collect(PipModeCollector(this))
    }

    /**
     * Unlike loadFirstPage, reporting, events and the uiState update happen in one when, and
     * EndOfFeed sends EndOfFeedAction instead of EmptyFeedAction.
     */
    suspend fun loadNextPage() {
        sendEvent(LoadingAction)
        uiState.value = LoadingState
        val result = feedRepository.getMoreFeedElements()
        uiState.value = when (result) {
            is FeedResult.Error.NoInternetConnectionError -> {
                errorReporter.report(
                    VideoFeedError.LoadingNextPageFailed(
                        cause = VideoFeedError.Cause.NO_INTERNET_CONNECTION,
                    ),
                )
                ErrorState(message = "No internet connection")
            }

            is FeedResult.Error.GeneralError -> {
                errorReporter.report(
                    VideoFeedError.LoadingNextPageFailed(
                        message = result.e?.message ?: "Unknown error",
                        cause = VideoFeedError.Cause.UNKNOWN,
                    ),
                )
                ErrorState(message = result.e?.message ?: "Unknown error")
            }

            is FeedResult.EndOfFeed -> {
                sendEvent(EndOfFeedAction)
                NoErrorState
            }

            is FeedResult.Success -> {
                sendEvent(FeedSuccessEvent)
                NoErrorState
            }
        }
    }

    /**
     * Clears repository data and closes this instance's PiP before reloading, so the first page is
     * requested against the cleared repository.
     */
    suspend fun resetFeed() {
        sendEvent(LoadingAction)
        uiState.value = LoadingState
        feedRepository.clearData()
        pipCommander.closePip(embedInstanceId)
        loadFirstPage()
    }

    /**
     * If the calling coroutine is cancelled during the one-second delay, pendingIndex is left
     * unchanged.
     */
    suspend fun delayedIndexUpdate(index: Int) {
        delay(1_000)
        pendingIndex.value = index
    }
}
