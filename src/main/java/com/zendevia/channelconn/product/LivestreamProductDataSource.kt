package com.zendevia.channelconn.product

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the product list plus two separate event streams, highlight and disable, each collected
 * on its own.
 */
interface LivestreamProductDataSource {
    /**
     * Returns a [Flow] of [List] of [LivestreamProduct]s.
     */
    val productsFlow: Flow<List<LivestreamProduct>>

    /**
     * Gets a [Flow] of [LivestreamProductHighlightEvent].
     *
     * @return [Flow] to collect the events from
     */
    val productHighlightEventFlow: Flow<LivestreamProductHighlightEvent>

    /**
     * Gets a [Flow] of [LivestreamProductDisableEvent].
     *
     * @return [Flow] to collect the events from
     */
    val productDisableEventFlow: Flow<LivestreamProductDisableEvent>

}
