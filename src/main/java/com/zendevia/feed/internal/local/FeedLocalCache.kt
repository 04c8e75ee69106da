/*
 * Keeps the feed's elements and a current index in two state flows that callers observe directly;
 * each update replaces the whole list value, and clearState resets both flows.
 */
package com.zendevia.feed.internal.local

import com.zendevia.common.feed.FeedElement
import kotlinx.coroutines.flow.MutableStateFlow

import com.zendevia.feed.FeedLogger

internal class FeedLocalCache(override val logger: FeedLogger): FeedCache {

    private val _nodesFlow: MutableStateFlow<List<FeedElement>> = MutableStateFlow(emptyList())
    /**
     * Starts at -1, before any valid list position, and clearState restores that value.
     */
    private val _index: MutableStateFlow<Int> = MutableStateFlow(-1)

    override val nodesFlow: MutableStateFlow<List<FeedElement>> get() = _nodesFlow

    override val indexFlow: MutableStateFlow<Int> get() = _index

    /** Appends the nodes that are not in the list yet. */
    override fun updateNodesFlow(nodes: List<FeedElement>) {
        // A LinkedHashSet keeps the current order, drops items equal to earlier ones and puts new
        // items last; for example [a, b] plus [b, c] gives [a, b, c].
        _nodesFlow.value = LinkedHashSet(_nodesFlow.value).apply { addAll(nodes) }.toList()
    }

    override fun clearState() {
        _nodesFlow.value = emptyList()
        _index.value = -1
    }
}
