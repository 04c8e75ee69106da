/*
 * Suspend block that passes its scope and a new FetchInitialFeedElements for the repository to
 * BuildersKt.b, stores the resulting Job in refreshJob and returns it. create sets scope on a
 * fresh copy, and invoke runs that copy with Unit.
 */
package com.zendevia.feed.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches the initial feed elements job in the given scope
public final class FeedLaunchSubscriptionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final FeedRepositoryImpl feed;

    public FeedLaunchSubscriptionLambda(FeedRepositoryImpl feedRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FeedLaunchSubscriptionLambda feedLaunchSubscriptionLambda = new FeedLaunchSubscriptionLambda(this.feed, continuation);
        feedLaunchSubscriptionLambda.scope = obj;
        return feedLaunchSubscriptionLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedLaunchSubscriptionLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        // The scope cast is inline here; a non-CoroutineScope argument to create makes it throw
        // ClassCastException.
        Job launch = kotlinx.coroutines.BuildersKt.b((CoroutineScope) this.scope, null, null, new FetchInitialFeedElements(this.feed, null), 3, null);
        // FeedLaunchStreamJobLambda writes the same field, so whichever block runs last leaves its
        // Job there.
        this.feed.refreshJob = launch;
        return launch;
    }
}
