/*
 * Resume record for FeedRepositoryImpl.refreshFeedElements: invokeSuspend stores the resumed
 * value, sets the top bit of flags and calls that static method with owner and itself.
 */
package com.zendevia.feed.internal;

import kotlinx.coroutines.Job;

// Continuation state for FeedRepositoryImpl.refreshFeedElements
public final class FeedStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Job pollJob;
    public FeedRepositoryImpl feed = null;
    public Object result = null;
    public Job streamJob = null;
    public int flags;
    public final FeedRepositoryImpl owner;
    public Object result2;

    public FeedStartContinuation(FeedRepositoryImpl feedRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = feedRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes to result2; the separate result field starts null and is not
        // written by this class.
        this.result2 = obj;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return FeedRepositoryImpl.refreshFeedElements(this.owner, this);
    }
}
