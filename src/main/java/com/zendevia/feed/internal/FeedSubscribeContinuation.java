/*
 * Resume record for FeedRepositoryImpl.fetchMoreFeedElements: each invokeSuspend stores the
 * resumed value in result, sets the top bit of flags and re-enters that static method with owner
 * and this object.
 */
package com.zendevia.feed.internal;

import kotlinx.coroutines.Job;

// Continuation state for FeedRepositoryImpl.fetchMoreFeedElements
public final class FeedSubscribeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FeedRepositoryImpl feed;
    public Job job;
    public final FeedRepositoryImpl owner;
    public int flags;
    public Object result;

    public FeedSubscribeContinuation(FeedRepositoryImpl feedRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        // feed starts null and job is left unset; this class never writes either later.
        this.feed = null;
        this.owner = feedRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return FeedRepositoryImpl.fetchMoreFeedElements(this.owner, this);
    }
}
