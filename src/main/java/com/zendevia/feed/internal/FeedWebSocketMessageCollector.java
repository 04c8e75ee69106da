/*
 * Flow collector that routes each FeedWebSocketMessage by subtype to a FeedRepositoryImpl update
 * call, passing the livestream id with the status and replay or with the payload. emit does not
 * use its continuation and returns Unit.
 */
package com.zendevia.feed.internal;

import com.zendevia.feed.websocket.FeedWebSocketMessage;

import kotlin.Unit;

// Applies live stream status and payload updates from the feed web socket to the repository
public final class FeedWebSocketMessageCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final FeedRepositoryImpl feed;

    public FeedWebSocketMessageCollector(FeedRepositoryImpl feedRepositoryImpl) {
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value of another type throws ClassCastException here; null passes the cast, matches
        // neither branch and is ignored.
        FeedWebSocketMessage feedWebSocketMessage = (FeedWebSocketMessage) value;
        if (feedWebSocketMessage instanceof FeedWebSocketMessage.UpdateStatus) {
            this.feed.updateStreamableStatus(feedWebSocketMessage.getLivestreamId(), ((FeedWebSocketMessage.UpdateStatus) feedWebSocketMessage).getStatus(), ((FeedWebSocketMessage.UpdateStatus) feedWebSocketMessage).getReplay());
        } else if (feedWebSocketMessage instanceof FeedWebSocketMessage.UpdatePayload) {
            this.feed.updateStreamablePayload(feedWebSocketMessage.getLivestreamId(), ((FeedWebSocketMessage.UpdatePayload) feedWebSocketMessage).getPayload());
        }
        // Reached for every message, including subtypes matched by neither check, which are
        // dropped with no effect.
        return Unit.INSTANCE;
    }
}
