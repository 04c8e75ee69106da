/*
 * Empty FeedState implementation whose shared object is the static INSTANCE.
 */
package com.zendevia.feed.internal;

public final class FeedPausedState implements FeedState {
    public static final FeedPausedState INSTANCE = new FeedPausedState();
}
