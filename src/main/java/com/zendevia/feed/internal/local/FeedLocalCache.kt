package com.zendevia.feed.internal.local

import kotlinx.coroutines.flow.MutableStateFlow

import com.zendevia.feed.FeedLogger

internal class FeedLocalCache(private val logger: FeedLogger): FeedCache {

    private val _nodesFlow: MutableStateFlow<List<CachedNode>> = MutableStateFlow(emptyList())
    /**
     * Starts at -1 so that no position is selected while the node list is still empty.
     */
    private val _index: MutableStateFlow<Int> = MutableStateFlow(-1)

}
