/*
 * Loads one page of feed nodes from the remote service and turns each response type into a
 * FeedResult, writing into the repository's shared local state. Every call cancels the previously
 * stored fetch job and stores its own, so a response whose job is no longer the stored one returns
 * Success without changing state. An empty response clears the list and re-runs getFeedElements; a
 * page is mapped, filtered, given pending insertions and handed to updateNodesFlow.
 */
package com.zendevia.feed.internal

import com.zendevia.common.feed.FeedElement
import com.zendevia.feed.FeedResult
import com.zendevia.feed.internal.remote.EmptyRemoteResponse
import com.zendevia.feed.internal.remote.EndOfFeedObject
import com.zendevia.feed.internal.remote.ErrorRemoteResponse
import com.zendevia.feed.internal.remote.FeedPage
import com.zendevia.feed.internal.remote.NoInternetRemoteResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FeedElementsLoader(
    private val coroutineScope: CoroutineScope,
    private val repository: FeedRepositoryImpl,
) {

    suspend fun load(): FeedResult {
        repository.loadPreviousJob?.cancel()
        repository.loadPreviousJob = null
        val job = coroutineScope.async {
            repository.remoteService.fetchPage(repository.pageSize)
        }
        repository.loadPreviousJob = job
        when (val result = job.await()) {
            is ErrorRemoteResponse -> return FeedResult.Error.GeneralError(result.error)
            is EndOfFeedObject -> return FeedResult.EndOfFeed
            is EmptyRemoteResponse -> {
                if (job != repository.loadPreviousJob) {
                    return FeedResult.Success
                }

                // Index -1 means no current element, so the following getFeedElements call starts
                // from an empty list.
                repository.localState.nodesFlow.value = emptyList()
                repository.localState.indexFlow.value = -1
                return repository.getFeedElements()
            }
            is FeedPage -> {
                if (job != repository.loadPreviousJob) {
                    return FeedResult.Success
                }
                val feedElements = result.nodes.mapNotNull { nodeRemoteModel ->
                    repository.nodeMapper.toFeedElement(
                        node = nodeRemoteModel,
                        feedResource = result.feedResource,
                        variant = result.variant,
                    )
                }
                val newElements = repository.filterVisibleElements(ArrayList(feedElements))
                val updatedNodes = mutableListOf<FeedElement?>().apply {
                    // Null slots stand in for the current nodes so that pending insertions keyed
                    // by absolute index line up; with 4 existing nodes, for example, the first new
                    // element sits at index 4, and filterNotNull later drops the slots.
                    addAll(List(repository.localState.nodesFlow.value.size) { null })
                    addAll(newElements)
                }
                repository.insertPendingElements(updatedNodes, hasNext = true)
                val nodes = updatedNodes.filterNotNull()
                repository.localState.apply {
                    updateNodesFlow(nodes)
                }
                repository.logger.v("FeedRepo -> Size of the new list: ${nodes.size}")
                repository.unsubscribeFromStreamables(nodes)
                return FeedResult.Success
            }
            NoInternetRemoteResponse -> return FeedResult.Error.NoInternetConnectionError
        }
    }
}
