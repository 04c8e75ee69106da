/*
 * Turns the repository's feed into the pager's screen state and routes playback and navigation
 * events back into that repository. The view state combines local loading and error flags with the
 * repository's element list and playing index, and maps each element to a pager item whose id and
 * type depend on its kind and livestream status. Navigation changes only the repository's playing
 * index, and the new index comes back through the combined flow. Dismissal is sent as a one-shot
 * action. onCreate must run first, since it starts the initial load and the collector that reports
 * page changes.
 */
package com.zendevia.player.pager.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerFeedElementRepositoryResult
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.PlayerSharedViewModel.UiEvent
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.PagerItem
import com.zendevia.player.pager.PagerItem.ItemType
import com.zendevia.player.pager.internal.log.PlayerPagerLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class PlayerPagerViewModel(
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val autoPlayOnComplete: Boolean,
    private val storyBlockObservable: StoryBlockObservable,
    private val audioStateObservable: AudioStateObservable,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val showMuteButton: Boolean,
    private val livestreamPlayerFactory: LivestreamPlayerFactory,
    private val eventFilterDataStore: EventFilterDataStore,
    private val logger: PlayerPagerLogger,
    private val videoAnalystsReporter: VideoAnalystsReporter
) : ViewModel() {

    /**
     * With no replay and no buffer, an emit while nothing collects is dropped, so the view must be
     * collecting to receive DismissPlayer.
     */
    private val _actionsFlow = MutableSharedFlow<Action>()
    val actionsFlow: Flow<Action> = _actionsFlow

    private val isLoadingFlow = MutableStateFlow(false)
    private val isErrorFlow = MutableStateFlow<PlayerFeedElementRepositoryResult.Error?>(null)
    /**
     * Holds the index last seen by the collector in onCreate; it stays null until the first
     * emission, so the opening index is never reported as a page change.
     */
    private var lastPlayingIndex: Int? = null

    /**
     * combine emits only after all four sources have emitted, so until then the view sees State()
     * with an empty list. Nothing here resets isErrorFlow, so isError stays true once a load
     * fails.
     */
    val viewStateFlow: StateFlow<State> = combine(
        isLoadingFlow,
        isErrorFlow,
        playerFeedElementRepository.feedElementsFlow,
        playerFeedElementRepository.playingFeedElementIndexFlow
    ) { isLoading, error, feedElements, index ->
        State(
            pagerItems = feedElements.map { feedElement -> feedElement.toPagerItem() },
            currentIndex = index,
            isError = (error != null),
            isLoading = isLoading
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = State()
    )

    /**
     * The when has no else branch, so adding a FeedElement subtype forces a new branch. A video's
     * id is its hashCode, so equal videos share an id.
     */
    private fun FeedElement.toPagerItem(): PagerItem {
        return when (this) {
            is Video -> PagerItem(this.hashCode().toLong(), ItemType.VIDEO, this)
            is Livestream -> this.toPagerItem()
            is ShowroomLivestream -> this.toPagerItem()
        }
    }

    /**
     * COMPLETED and IDLE show the trailer, while PAUSED and ACTIVE show the live player. REPLAY
     * shows the completed page when replays are off, and falls back to the trailer when the replay
     * or its url is missing.
     */
    private fun Livestream.toPagerItem(): PagerItem =
        when (this.status) {
            LivestreamStatus.COMPLETED, LivestreamStatus.IDLE -> toTrailerPagerItem(this)
            LivestreamStatus.PAUSED, LivestreamStatus.ACTIVE -> toLivePagerItem(this)
            LivestreamStatus.REPLAY -> {
                val replay = this.replay
                when {
                    !this.replayEnabled -> toCompletedPagerItem(this)
                    replay == null || replay.replayUrl.isEmpty() -> {
                        logger.e("Something went wrong with Livestream - no replay url")
                        toTrailerPagerItem(this)
                    }
                    else -> toReplayPagerItem(this)
                }
            }
        }

    /**
     * IDLE throws IllegalStateException inside the combine transform, so the error surfaces
     * through viewStateFlow rather than as a pager item. Unlike the plain Livestream mapping, a
     * missing replay url here leads to the completed page, not the trailer.
     */
    private fun ShowroomLivestream.toPagerItem(): PagerItem =
        when (this.status) {
            LivestreamStatus.IDLE -> error("Player cannot handle $this state and it should have been filtered out in the feed repository")
            LivestreamStatus.COMPLETED -> {
                logger.e("Player cannot handle $this state and it should have been filtered out in the feed repository")
                toCompletedPagerItem(this)
            }
            LivestreamStatus.PAUSED, LivestreamStatus.ACTIVE -> toLivePagerItem(this)
            LivestreamStatus.REPLAY -> {
                val replay = this.replay
                when {
                    !this.replayEnabled -> toCompletedPagerItem(this)
                    replay == null || replay.replayUrl.isEmpty() -> {
                        logger.e("Something went wrong with Livestream - no replay url")
                        logger.e("Player cannot handle $this state without replay url and it should have been filtered out in the feed repository")
                        toCompletedPagerItem(this)
                    }
                    else -> toReplayPagerItem(this)
                }
            }
        }

    /**
     * Each id hashes the livestream id plus a type suffix, for example "abc" + "LIVE" becomes
     * "abcLIVE". One livestream therefore gets a different item id when its status moves it to
     * another type.
     */
    private fun toLivePagerItem(livestream: Livestream) =
        PagerItem((livestream.id + "LIVE").hashCode().toLong(), ItemType.LIVE, livestream)

    private fun toTrailerPagerItem(livestream: Livestream) =
        PagerItem((livestream.id + "TRAILER").hashCode().toLong(), ItemType.TRAILER, livestream)

    private fun toReplayPagerItem(livestream: Livestream) =
        PagerItem((livestream.id + "REPLAY").hashCode().toLong(), ItemType.REPLAY, livestream)

    private fun toCompletedPagerItem(livestream: Livestream) =
        PagerItem((livestream.id + "COMPLETE").hashCode().toLong(), ItemType.COMPLETED, livestream)

    /**
     * The showroom suffixes differ from the plain ones, so a showroom and a plain livestream with
     * the same id still hash different strings.
     */
    private fun toLivePagerItem(livestream: ShowroomLivestream) =
        PagerItem((livestream.id + "LIVE_SHOWROOM").hashCode().toLong(), ItemType.LIVE, livestream)

    private fun toReplayPagerItem(livestream: ShowroomLivestream) =
        PagerItem(
            (livestream.id + "REPLAY_SHOWROOM").hashCode().toLong(),
            ItemType.REPLAY,
            livestream
        )

    private fun toCompletedPagerItem(livestream: ShowroomLivestream) =
        PagerItem(
            (livestream.id + "COMPLETE_SHOWROOM").hashCode().toLong(),
            ItemType.COMPLETED,
            livestream
        )
    /**
     * Both manual navigation handlers call this before the index moves.
     */
    fun clearVideoAnalystsReporter() {
        videoAnalystsReporter.clear()
        eventFilterDataStore.releaseAll()
    }

    /**
     * emit is a suspend call, so it needs a coroutine.
     */
    private fun dismiss() {
        viewModelScope.launch {
            _actionsFlow.emit(Action.DismissPlayer)
        }
    }

    /**
     * hasNext is checked right away, but the increment runs later inside the coroutine.
     */
    private fun goToNextVideo() {
        if (playerFeedElementRepository.hasNext()) {
            viewModelScope.launch {
                playerFeedElementRepository.playingFeedElementIndex++
            }
        }
    }

    /**
     * At the end of the feed, the player is dismissed outside a story block. Inside a story block,
     * playback wraps to index 0.
     */
    private fun goToNextVideoOrHandleEndOfFeed() {
        if (playerFeedElementRepository.hasNext()) {
            playerFeedElementRepository.playingFeedElementIndex++
        } else {
            if (storyBlockObservable.isStoryBlock().not()) {
                dismiss()
                return
            }
            playerFeedElementRepository.playingFeedElementIndex = 0
        }
    }

    /**
     * Does nothing on the first element.
     */
    private fun goToPrevVideo() {
        if (playerFeedElementRepository.hasPrev()) {
            playerFeedElementRepository.playingFeedElementIndex--
        }
    }

    /**
     * Turns the sound on before loading. The loading flag goes true, then false, whatever the
     * result, and only an Error result is stored.
     */
    fun onCreate(selectedIndex: Int) {
        setPlayerSound()
        viewModelScope.launch {
            isLoadingFlow.value = true
            val result = playerFeedElementRepository.loadFirstFeedElements(selectedIndex)
            if (result is PlayerFeedElementRepositoryResult.Error) {
                isErrorFlow.value = result
            }
            isLoadingFlow.value = false
        }

        // Reports the previously playing element whenever the playing index changes
        viewModelScope.launch {
            // Runs for every distinct playing index, whether it came from a swipe, a button or
            // autoplay.
            playerFeedElementRepository.playingFeedElementIndexFlow.collectLatest { newIndex ->
                val oldIndex = lastPlayingIndex
                val feedElements = playerFeedElementRepository.feedElementsFlow.value
                // The bounds check covers a list that has shrunk through removeFeedElement. For
                // example, moving from 2 to 3 with 5 elements reports element 2, but if only 2
                // elements remain, index 2 is skipped.
                if (oldIndex != null && oldIndex != newIndex && oldIndex < feedElements.size) {
                    val oldFeedElement = feedElements[oldIndex]
                    playerSharedViewModel.onEvent(
                        UiEvent.OnFeedPageChanged(oldFeedElement)
                    )
                }
                lastPlayingIndex = newIndex
            }
        }
    }

    /**
     * When there is no mute button the user cannot unmute, so audio is forced on.
     */
    private fun setPlayerSound() {
        if (showMuteButton.not()) {
            audioStateObservable.unMute()
        }
    }

    fun onDestroy() {
        playerSharedViewModel.onEvent(
            UiEvent.OnPlayerPagerClosed
        )
    }

    fun onNextClicked() {
        clearVideoAnalystsReporter()
        goToNextVideo()
    }

    /**
     * The pager reports the page it has settled on. The index is set directly, and the repository
     * is then asked to load the next element.
     */
    fun onPlayingNewPlayable(index: Int) {
        playerFeedElementRepository.playingFeedElementIndex = index
        viewModelScope.launch {
            playerFeedElementRepository.loadNextFeedElement()
        }
    }

    fun onPrevClicked() {
        clearVideoAnalystsReporter()
        goToPrevVideo()
    }

    /**
     * With autoplay, the player advances or handles the end of the feed unless a story-block
     * auto-pause applies to the current element. Without autoplay, it stays on the element and
     * dismisses only when nothing follows.
     */
    fun onVideoEnded() {
        if (autoPlayOnComplete) {
            val playingFeedElement = playerFeedElementRepository.playingFeedElement
            val isStoryBlockAutoPause =
                playerSharedViewModel.isStoryBlockAutoPause(playingFeedElement)
            if (isStoryBlockAutoPause.not()) {
                goToNextVideoOrHandleEndOfFeed()
            }
        } else {
            if (playerFeedElementRepository.hasNext().not()) {
                dismiss()
            }
        }
    }

    /**
     * Removing the element updates feedElementsFlow, which rebuilds pagerItems through
     * viewStateFlow.
     */
    fun onVideoFailedToLoad(feedElementId: String) {
        playerFeedElementRepository.removeFeedElement(feedElementId)
    }

    /**
     * Reads the repository directly, so it can differ from viewStateFlow's currentIndex before the
     * combined flow emits.
     */
    fun getCurrentElementIndex() = playerFeedElementRepository.playingFeedElementIndex

    /**
     * The defaults double as the initial state before the first combine emission.
     */
    data class State(
        val pagerItems: List<PagerItem> = emptyList(),
        val currentIndex: Int = 0,
        val isLoading: Boolean = false,
        val isError: Boolean = false
    )

    sealed interface Action {
        object DismissPlayer : Action
    }
}
