/*
 * Resume record whose invokeSuspend stores the resumed value in result, sets the top bit of flags
 * and calls FeedRepositoryImpl.refreshFeedPage with owner and this object, returning that call's
 * result.
 */
package com.zendevia.feed.internal;

import kotlinx.coroutines.Job;

// Continuation state for FeedRepositoryImpl.refreshFeedPage
public final class FeedUnsubscribeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FeedRepositoryImpl feed;
    public Job job;
    public final FeedRepositoryImpl owner;
    public int flags;
    public Object result = null;

    public FeedUnsubscribeContinuation(FeedRepositoryImpl feedRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        // Only owner is fixed at construction; feed is cleared here and job stays unset.
        this.feed = null;
        this.owner = feedRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return FeedRepositoryImpl.refreshFeedPage(this.owner, this);
    }
}
