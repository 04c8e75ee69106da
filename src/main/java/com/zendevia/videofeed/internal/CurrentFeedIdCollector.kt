/*
 * Replaces each incoming integer with the id of the repository's current feed element, ignoring
 * the integer itself, and emits null when there is none.
 */
package com.zendevia.videofeed.internal

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentFeedIdCollector(
    private val delegate: FlowCollector<String?>,
    private val viewModel: FeedViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val element = viewModel.feedRepository.getCurrentFeedElement()
        delegate.emit(element?.id)
    }
}
