/*
 * Data-free FeedState implementation with a single static INSTANCE field.
 */
package com.zendevia.feed.internal;

public final class FeedResumedState implements FeedState {
    public static final FeedResumedState INSTANCE = new FeedResumedState();
}
