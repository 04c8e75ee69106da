package com.zendevia.feed

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import kotlinx.coroutines.flow.StateFlow

/**
 * The FeedRepository interface represents a repository for managing feed elements.
 * It provides methods for fetching feed elements, updating streamable status or payload,
 * and getting current feed element and its index.
 */
internal interface FeedRepository {

    /**
     * The list of feed elements.
     */
    val feedElements: StateFlow<List<FeedElement>>

    /**
     * The current index of the feed element.
     */
    val currentFeedElementIndex: StateFlow<Int>

    /**
     * Fetch the feed elements.
     * @return The [FeedResult] of the fetch.
     */
    suspend fun getFeedElements(): FeedResult

    /**
     * Fetch more feed elements.
     * @return The [FeedResult] of the fetch.
     */
    suspend fun getMoreFeedElements(): FeedResult

    /**
     * Get the current feed element.
     * @return The current feed element, or null if not available.
     */
    fun getCurrentFeedElement(includingAds: Boolean = false): FeedElement?

    /**
     * Set the given feed element as the current one.
     * @param feedElement The feed element to set as current.
     */
    fun setCurrentFeedElementIndex(feedElement: FeedElement)

    /**
     * Get the index of the given feed element (starts from 0).
     * @param feedElement The feed element to get the index for.
     * @return The index of the feed element.
     */
    fun getFeedElementIndex(feedElement: FeedElement): Int

    /**
     * Get the feed element at the given index.
     * @param index The index of the feed element.
     * @return The feed element at the given index, or null if not found.
     */
    fun getFeedElementAtIndex(index: Int): FeedElement?

    /**
     * Get the feed element with the given ID.
     * @param streamableId The ID of the feed element.
     * @return The feed element with the given ID, or null if not found.
     */
    fun getFeedElementById(streamableId: String): FeedElement?

    /**
     * Check if the current feed element has a next feed element.
     * @return True if there is a next feed element, false otherwise.
     */
    fun currentFeedElementHasNext(): Boolean

    /**
     * Check if the current feed element has a previous feed element.
     * @return True if there is a previous feed element, false otherwise.
     */
    fun currentFeedElementHasPrevious(): Boolean

    /**
     * Update the status of the streamable with the given ID.
     * @param streamableId The ID of the streamable.
     * @param newStatus New status of the streamable.
     * @param newReplay New replay of the streamable.
     */
    fun updateStreamableStatus(
        streamableId: String,
        newStatus: LivestreamStatus?,
        newReplay: LivestreamReplay?,
    )

    /**
     * Update the payload of the streamable with the given ID.
     * @param streamableId The ID of the streamable
     * @param newPayload New payload of the streamable.
     */
    fun updateStreamablePayload(streamableId: String, newPayload: MultihostLivestreamProviderPayload)

    /**
     * Clear the data.
     */
    fun clearData()
}
