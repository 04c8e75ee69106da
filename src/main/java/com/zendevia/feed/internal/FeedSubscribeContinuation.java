package com.zendevia.feed.internal;

import Fm.X_2;

// Continuation state for FeedRepositoryImpl.fetchMoreFeedElements
public final class FeedSubscribeContinuation extends dl.d_2 {
    public FeedRepositoryImpl feed;
    /**
     * Keeps the job across the suspension so fetchMoreFeedElements can still use it after
     * resuming.
     */
    public X_2 job;
    public final FeedRepositoryImpl owner;
    public int flags;
    public Object result;

    public FeedSubscribeContinuation(FeedRepositoryImpl feedRepositoryImpl, bl.a_2 continuation) {
        super(continuation);
        this.feed = null;
        this.owner = feedRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        // Resuming re-enters the static method, using the flags to find the saved label.
        return FeedRepositoryImpl.fetchMoreFeedElements(this.owner, this);
    }
}
