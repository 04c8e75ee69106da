/*
 * Suspend block that creates two Jobs from one coroutine scope and records them on a
 * FeedRepositoryImpl. create stores the scope argument in scope, and invoke builds such a copy and
 * runs it with Unit. invokeSuspend passes that scope to BuildersKt.b twice, first with a
 * FeedStreamLambda and then with an AdsFetchWithTimeout, saving the returned Jobs in refreshJob
 * and loadNextJob.
 */
package com.zendevia.feed.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches both feed jobs in the given scope and returns them as a pair
public final class FeedLaunchPairLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final FeedRepositoryImpl feed;

    public FeedLaunchPairLambda(FeedRepositoryImpl feedRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FeedLaunchPairLambda feedLaunchPairLambda = new FeedLaunchPairLambda(this.feed, continuation);
        feedLaunchPairLambda.scope = obj;
        return feedLaunchPairLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedLaunchPairLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        // Throws ClassCastException if create was given a non-null object that is not a
        // CoroutineScope.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Job launch = kotlinx.coroutines.BuildersKt.b(coroutineScope, null, null, new FeedStreamLambda(this.feed, null), 3, null);
        // refreshJob is set before the second Job exists, and each assignment replaces the
        // previous reference.
        this.feed.refreshJob = launch;
        FeedRepositoryImpl feedRepositoryImpl = this.feed;
        Job launch2 = kotlinx.coroutines.BuildersKt.b(coroutineScope, null, null, new AdsFetchWithTimeout(feedRepositoryImpl, null), 3, null);
        feedRepositoryImpl.loadNextJob = launch2;
        return new Pair(launch, launch2);
    }
}
