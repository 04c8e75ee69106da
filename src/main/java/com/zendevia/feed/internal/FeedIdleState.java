/*
 * FeedState with no fields or methods, reached via INSTANCE.
 */
package com.zendevia.feed.internal;

public final class FeedIdleState implements FeedState {
    public static final FeedIdleState INSTANCE = new FeedIdleState();
}
