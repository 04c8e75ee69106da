/*
 * Keeps the pager's own list of feed elements, filled once with a first window and then grown one
 * element at a time. The first window comes straight from the feed repository for single content,
 * or from the lazy loader otherwise. The exposed flow combines that list with a set of removed
 * ids, so removals hide elements without changing the stored list. Websocket messages for
 * livestreams subscribed after the first load rewrite the matching element's payload, status or
 * replay. The playing index lives in its own flow and refers to positions in the unfiltered list,
 * not the filtered one.
 */
package com.zendevia.player.pager.internal

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.websocket.FeedWebSocketMessage
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerFeedElementRepositoryResult
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.internal.log.PlayerFeedElementRepositoryLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import java.util.Collections

internal class PlayerFeedElementRepositoryImpl(
    private val feedRepository: FeedRepository,
    private val feedResource: FeedResource,
    private val feedWebSocketService: FeedWebSocketService,
    private val lazyLoader: LazyLoader,
    private val logger: PlayerFeedElementRepositoryLogger
) : PlayerFeedElementRepository {

    /**
     * SupervisorJob keeps a failure in one child, such as the websocket collector, from cancelling
     * the eager sharing of feedElementsFlow.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Removed ids are only ever appended, so a removal persists for the life of this object;
     * duplicate ids are harmless to the filter.
     */
    private val removedElementsFlow = MutableStateFlow<List<String>>(emptyList())
    private val playerFeedElementsFlow = MutableStateFlow<List<FeedElement>>(emptyList())
    /**
     * Started eagerly, so value stays current with no collectors, which getFeedElementById relies
     * on. Example: stored [a, b, c] with removed [b] emits [a, c].
     */
    override val feedElementsFlow: StateFlow<List<FeedElement>> = playerFeedElementsFlow
        .combine(removedElementsFlow) { feedElements, removedElements ->
            // filter removed elements
            feedElements.filter { !removedElements.contains(it.id) }
        }.stateIn(
            scope = uiScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )
    /**
     * Read from the feed repository, not from the player's list, so these can differ from the
     * loaded window.
     */
    override val firstFeedElement: FeedElement?
        get() = feedRepository.feedElements.value.firstOrNull()

    override val lastFeedElement: FeedElement?
        get() = feedRepository.feedElements.value.lastOrNull()

    private val _playingFeedElementIndexFlow = MutableStateFlow(0)

    override val playingFeedElement
        get() = playerFeedElementsFlow.value.getOrNull(playingFeedElementIndex)

    override var playingFeedElementIndex: Int
        get() = _playingFeedElementIndexFlow.value
        set(index) {
            // The flow is written before the list lookup below, which throws for an index outside
            // 0..lastIndex, so the index can change even when that lookup fails.
            _playingFeedElementIndexFlow.value = index
            // update current element in feed repository
            feedRepository.setCurrentFeedElementIndex(playerFeedElementsFlow.value[index])
        }

    /**
     * Writes through this flow skip the feed repository update the setter performs.
     */
    override val playingFeedElementIndexFlow: MutableStateFlow<Int>
        get() = _playingFeedElementIndexFlow

    /**
     * On an empty list lastIndex is -1, so this is true at index 0. With three elements, index 2
     * gives false.
     */
    override fun hasNext(): Boolean =
        playerFeedElementsFlow.value.lastIndex != playingFeedElementIndex

    override fun hasPrev(): Boolean =
        playingFeedElementIndex != 0

    init {
        // collect ws messages
        uiScope.launch {
            // Collected for the whole life of uiScope; clearData leaves channels but does not
            // cancel this collector, and other message types are ignored.
            feedWebSocketService.webSocketMessages
                .collect { webSocketMessage ->
                    when (webSocketMessage) {
                        is FeedWebSocketMessage.UpdatePayload -> {
                            updateStreamablePayload(
                                streamableId = webSocketMessage.livestreamId,
                                newPayload = webSocketMessage.payload
                            )
                        }
                        is FeedWebSocketMessage.UpdateStatus -> {
                            updateStreamableStatus(
                                streamableId = webSocketMessage.livestreamId,
                                newStatus = webSocketMessage.status,
                                newReplay = webSocketMessage.replay
                            )
                        }
                        else -> Unit
                    }
                }
        }
    }

    override fun clearData() {
        feedWebSocketService.leaveAll()
    }

    override fun getFeedElementById(id: String): FeedElement? =
        feedElementsFlow.value.firstOrNull { it.id == id }

    /**
     * Runs on the IO dispatcher. Once the list is non-empty it returns Success at once, so
     * selectedIndex is ignored on later calls.
     */
    override suspend fun loadFirstFeedElements(selectedIndex: Int): PlayerFeedElementRepositoryResult = withContext(Dispatchers.IO) {
        when {
            playerFeedElementsFlow.value.isNotEmpty() -> {
                // first feed elements have already been loaded
                // in this case, do nothing
                PlayerFeedElementRepositoryResult.Success
            }

            else -> {
                if (feedRepository.feedElements.value.isEmpty()) {
                    // feed repository has no feed elements yet, so load them
                    feedRepository.getFeedElements()
                }
                // first feed elements loading is required because selected feed element is empty
                val firstFeedElements = when (feedResource) {
                    // if the resource is single content, we just use the feed elements from feed repository
                    is FeedResource.SingleContent -> feedRepository.feedElements.value
                    // otherwise, we need to load first feed elements from lazy loader
                    else -> lazyLoader.loadFirstFeedElements(selectedIndex)
                }
                // update the flow
                playerFeedElementsFlow.value = firstFeedElements
                // Set directly rather than through the setter, so the feed repository's current
                // index is not updated here.
                _playingFeedElementIndexFlow.value = selectedIndex
                // An empty result still stores the empty list and selected index before reporting
                // EmptyFeed.
                if (firstFeedElements.isEmpty()) {
                    PlayerFeedElementRepositoryResult.Error.EmptyFeed
                } else {
                    subscribeToWebSocket(firstFeedElements)
                    PlayerFeedElementRepositoryResult.Success
                }
            }
        }
    }

    /**
     * Each call asks the lazy loader for at most one element; a null result appends nothing and
     * still reports Success.
     */
    override suspend fun loadNextFeedElement() = when (feedResource) {
        is FeedResource.SingleContent -> {
            // since single content case has all the feed elements loaded, the next event will not be handled
            PlayerFeedElementRepositoryResult.Success
        }

        else -> {
            withContext(Dispatchers.IO) {
                // load next
                val nextElements = listOfNotNull(lazyLoader.loadNextFeedElement())
                // update the flow
                playerFeedElementsFlow.update { current -> current + nextElements }
                // return the result
                PlayerFeedElementRepositoryResult.Success
            }
        }
    }

    /**
     * Only hides the element from feedElementsFlow; the stored list and the playing index are
     * untouched.
     */
    override fun removeFeedElement(feedElementId: String) {
        removedElementsFlow.update { current -> current + feedElementId }
    }


    /**
     * Only elements passed here get channels, so elements appended later by loadNextFeedElement
     * are not subscribed by this class.
     */
    private fun subscribeToWebSocket(feedElements: List<FeedElement>) {
        feedElements.filterIsInstance<Livestream>().forEach { feedWebSocketService.channel(it.id) }
        feedElements.filterIsInstance<ShowroomLivestream>().forEach { feedWebSocketService.channel(it.id) }
    }

    /**
     * Collections.replaceAll matches by equals, so every element equal to the old one is replaced.
     * The list is copied so the flow emits a new list instead of mutating the current one.
     */
    private fun updateFeedElement(feedElement: FeedElement, newFeedElement: FeedElement) {
        playerFeedElementsFlow.update { current ->
            current
                .toMutableList()
                .also { feedElementList ->
                    Collections.replaceAll(feedElementList, feedElement, newFeedElement)
                }
                .toList()
        }
    }

    internal fun updateStreamablePayload(streamableId: String, newPayload: MultihostLivestreamProviderPayload) {
        // Looks in the unfiltered list, so elements hidden by removeFeedElement still receive
        // updates; an unknown id or a non-Streamable element is logged remotely and dropped.
        val streamable = playerFeedElementsFlow.value.find { it.id == streamableId } as? Streamable
        if (streamable == null) {
            logger.e("Cannot update null Streamable element payload - $streamableId", LogTarget.REMOTE)
            return
        }
        // Only the provider payload changes. Other Streamable types pass through unchanged, which
        // makes the replacement below a no-op.
        val newStreamable = when (streamable) {
            is Livestream -> streamable.copy(
                providerInfo = streamable.providerInfo.copy(payload = newPayload)
            )
            is ShowroomLivestream -> streamable.copy(
                providerInfo = streamable.providerInfo.copy(payload = newPayload)
            )
            else -> streamable
        }
        updateFeedElement(streamable, newStreamable)
    }

    internal fun updateStreamableStatus(streamableId: String, newStatus: LivestreamStatus?, newReplay: LivestreamReplay?) {
        val streamable = playerFeedElementsFlow.value.find { it.id == streamableId } as? Streamable
        if (streamable == null) {
            logger.e("Cannot update null Streamable element status - $streamableId", LogTarget.REMOTE)
            return
        }
        // COMPLETED becomes REPLAY when a replay URL already exists or a new replay arrives.
        // Example: COMPLETED with newReplay set gives REPLAY, and COMPLETED with neither gives
        // COMPLETED. A null newStatus keeps the current status.
        val status = if (newStatus == LivestreamStatus.COMPLETED && (streamable.replay?.replayUrl != null || newReplay != null)) {
            LivestreamStatus.REPLAY
        } else {
            newStatus
        } ?: streamable.status

        // The existing replay is kept unless the message carries a new one.
        val newStreamable = when (streamable) {
            is Livestream -> streamable.copy(status = status, replay = newReplay ?: streamable.replay)
            is ShowroomLivestream -> streamable.copy(status = status, replay = newReplay ?: streamable.replay)
        }

        updateFeedElement(streamable, newStreamable)
    }
}
