/*
 * A heart event with a batch count, which defaults to zero, and a required total.
 */
package com.zendevia.channelconn.heart

data class LivestreamHeartEvent(
    val batchCount: Int = 0,
    val totalCount: Int,
)
