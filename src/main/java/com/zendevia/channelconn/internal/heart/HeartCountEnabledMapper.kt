/*
 * Turns each non-error phx_reply into a heart-count-enabled flag sent downstream; other messages
 * are dropped.
 */
package com.zendevia.channelconn.internal.heart

import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HeartCountEnabledMapper(
    val downstream: FlowCollector<Boolean>,
    val dataSource: LivestreamHeartDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        if (value.eventType == "phx_reply") {
            if (value.status != "error") {
                ((value.payload["hearts_count_enabled"] as? Boolean) ?: false).also {
                    downstream.emit(it)
                }
            }
        }
    }
}
