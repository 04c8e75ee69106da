/*
 * Declares how the player pages through a feed. It loads a first batch at a chosen index and then
 * appends more. It tracks the playing position as a plain property and as a flow, and can look up,
 * remove or clear elements.
 */
package com.zendevia.player.common

import com.zendevia.common.feed.FeedElement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface to fetch [FeedElement]s for the player
 */
internal interface PlayerFeedElementRepository {
    val feedElementsFlow: StateFlow<List<FeedElement>>

    val playingFeedElement: FeedElement?

    val firstFeedElement: FeedElement?

    val lastFeedElement: FeedElement?

    var playingFeedElementIndex: Int
    /**
     * The flow is exposed as mutable, so callers can push index changes as well as observe them.
     */
    val playingFeedElementIndexFlow: MutableStateFlow<Int>

    suspend fun loadFirstFeedElements(selectedIndex: Int): PlayerFeedElementRepositoryResult

    suspend fun loadNextFeedElement(): PlayerFeedElementRepositoryResult

    /**
     * Is next FeedElements available to query
     */
    fun hasNext(): Boolean

    fun hasPrev(): Boolean

    /**
     * Find FeedElements with given ID
     */
    fun getFeedElementById(id: String): FeedElement?

    fun removeFeedElement(feedElementId: String)

    fun clearData()
}
