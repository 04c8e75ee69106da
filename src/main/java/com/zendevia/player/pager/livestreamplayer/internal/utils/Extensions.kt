/*
 * Batches a flow's elements into lists of at most maxSize. One coroutine collects upstream into a
 * bounded channel and closes it when collection ends or fails. A second drains the channel into
 * chunks, emits each, then pauses checkIntervalMillis so more can accumulate. For example, maxSize
 * 3 with five buffered elements emits three, then two.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import java.util.LinkedList

fun <T> Flow<T>.chunked(
    maxSize: Int,
    checkIntervalMillis: Long = 0,
): Flow<List<T>> {
    return channelFlow {
        val buffer = Channel<T>(capacity = maxSize)

        coroutineScope {
            launch {
                try {
                    collect { element ->
                        buffer.send(element)
                    }
                } finally {
                    buffer.close()
                }
            }
            launch {
                while (!buffer.isClosedForReceive) {
                    val chunk = buffer.getChunk(maxChunkSize = maxSize)
                    // toList copies, so downstream never holds the pooled list released below.
                    send(chunk.toList())
                    delay(timeMillis = checkIntervalMillis)
                    // Hand the list back to the pool for reuse
                    @Suppress("UNCHECKED_CAST")
                    PoolUtil.releaseList(chunk as LinkedList<T>)
                }
            }
        }
    }
}

private suspend inline fun <T> Channel<T>.getChunk(maxChunkSize: Int): List<T> {
    @Suppress("UNCHECKED_CAST")
    var data = PoolUtil.instance.pool.acquire() as? LinkedList<T> ?: LinkedList<T>()
    // Suspends for the first element; a closed, drained channel gives null and the list is
    // returned empty.
    var element: T? = receiveCatching().getOrNull()
    while (element != null) {
        data.add(element)
        if (data.size >= maxChunkSize) break
        // Later elements are taken only if already buffered, so a chunk never waits to fill.
        element = tryReceive().getOrNull()
    }
    return data
}
