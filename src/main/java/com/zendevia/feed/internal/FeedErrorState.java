/*
 * Stateless FeedState marker held in a shared static INSTANCE.
 */
package com.zendevia.feed.internal;

public final class FeedErrorState implements FeedState {
    public static final FeedErrorState INSTANCE = new FeedErrorState();
}
