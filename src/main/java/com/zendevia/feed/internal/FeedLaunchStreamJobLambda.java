/*
 * Suspend block that obtains one Job from BuildersKt.b, with its scope and a new FeedStreamLambda
 * on the repository, and stores it in the repository's refreshJob before returning it. create
 * keeps the scope argument in scope on a fresh copy; invoke builds that copy and runs it with
 * Unit.
 */
package com.zendevia.feed.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches the feed stream job in the given scope
public final class FeedLaunchStreamJobLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final FeedRepositoryImpl feed;

    public FeedLaunchStreamJobLambda(FeedRepositoryImpl feedRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FeedLaunchStreamJobLambda feedLaunchStreamJobLambda = new FeedLaunchStreamJobLambda(this.feed, continuation);
        feedLaunchStreamJobLambda.scope = obj;
        return feedLaunchStreamJobLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedLaunchStreamJobLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        // A non-null scope that is not a CoroutineScope fails this cast with ClassCastException.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Job launch = kotlinx.coroutines.BuildersKt.b(coroutineScope, null, null, new FeedStreamLambda(this.feed, null), 3, null);
        // Overwrites any Job refreshJob held; this class does nothing else with the old one.
        this.feed.refreshJob = launch;
        return launch;
    }
}
