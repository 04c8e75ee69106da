/*
 * FeedState marker carrying no data, offered as a static INSTANCE.
 */
package com.zendevia.feed.internal;

public final class FeedReadyState implements FeedState {
    public static final FeedReadyState INSTANCE = new FeedReadyState();
}
