/*
 * Feeds the repository's WebSocket message flow into a FeedWebSocketMessageCollector, suspending
 * until collection ends.
 */
package com.zendevia.feed.internal

internal class WebSocketMessagesCollector(
    private val repository: FeedRepositoryImpl,
) {

    suspend fun collect() {
        repository.webSocketService.webSocketMessages.collect(FeedWebSocketMessageCollector(repository))
    }
}
