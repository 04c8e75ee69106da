/*
 * A cold flow: every collect starts a fresh collection of indexFlow and passes each index through
 * CurrentFeedIdCollector to the downstream collector.
 */
package com.zendevia.videofeed.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The id of the repository's current feed element, looked up again on every index change. */
internal class CurrentFeedElementIdFlow(
    private val indexFlow: Flow<Int>,
    private val viewModel: FeedViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        indexFlow.collect(CurrentFeedIdCollector(collector, viewModel))
    }
}
