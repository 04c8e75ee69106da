/*
 * Field-less FeedState implementation exposed through one shared static INSTANCE.
 */
package com.zendevia.feed.internal;

public final class FeedClosedState implements FeedState {
    public static final FeedClosedState INSTANCE = new FeedClosedState();
}
