package com.zendevia.channelconn.product

import flow.Flow2

/**
 * Supplies the product list plus two separate event streams, highlight and disable, each collected
 * on its own.
 */
interface LivestreamProductDataSource {
    /**
     * Returns a [Flow2] of [List] of [LivestreamProduct]s.
     */
    fun getProductsFlow(): Flow2<List<LivestreamProduct>>

    /**
     * Gets a [Flow2] of [LivestreamProductHighlightEvent].
     *
     * @return [Flow2] to collect the events from
     */
    val productHighlightEventFlow: Flow2<LivestreamProductHighlightEvent>

    /**
     * Gets a [Flow2] of [LivestreamProductDisableEvent].
     *
     * @return [Flow2] to collect the events from
     */
    val productDisableEventFlow: Flow2<LivestreamProductDisableEvent>

}
