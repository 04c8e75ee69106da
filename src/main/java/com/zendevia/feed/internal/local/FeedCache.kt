/*
 * Exposes the list and the index as MutableStateFlow, so collectors get the latest values and
 * implementers can write them directly.
 */
package com.zendevia.feed.internal.local

import com.zendevia.common.feed.FeedElement
import com.zendevia.feed.FeedLogger
import kotlinx.coroutines.flow.MutableStateFlow

/** The feed elements loaded so far and the index of the current one (-1 for none). */
internal interface FeedCache {
    val logger: FeedLogger
    val nodesFlow: MutableStateFlow<List<FeedElement>>
    val indexFlow: MutableStateFlow<Int>

    fun updateNodesFlow(nodes: List<FeedElement>)

    fun clearState()
}
