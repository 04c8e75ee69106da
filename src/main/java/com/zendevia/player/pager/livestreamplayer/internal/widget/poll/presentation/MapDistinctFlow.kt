/*
 * Wraps a source flow: each collection re-collects the source and emits every value passed through
 * the suspending transform, in source order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapDistinctFlow<T, R>(
    private val source: Flow<T>,
    private val transform: suspend (T) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) = source.collect { value ->
        collector.emit(transform(value))
    }
}
