package com.zendevia.feed.internal;

import Fm.P_2;
import Fm.X_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches both feed jobs in the given scope and returns them as a pair
public final class FeedLaunchPairLambda extends dl.l_2 implements Function2 {
    public Object scope;
    public final FeedRepositoryImpl feed;

    public FeedLaunchPairLambda(FeedRepositoryImpl feedRepositoryImpl, bl.a_2 continuation) {
        super(2, continuation);
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final bl.a_2 create(Object obj, bl.a_2 continuation) {
        FeedLaunchPairLambda feedLaunchPairLambda = new FeedLaunchPairLambda(this.feed, continuation);
        feedLaunchPairLambda.scope = obj;
        return feedLaunchPairLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedLaunchPairLambda) create(coroutineScope, (bl.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cl.b_2.f();
        Wk.x_2.b(obj);
        P_2 coroutineScope = (P_2) this.scope;
        // The launch flag value 3 means the defaults are used for both context and start mode.
        X_2 launch = Fm.i_2.b(coroutineScope, null, null, new FeedStreamLambda(this.feed, null), 3, null);
        // The job is saved before the second launch, so refreshJob is already set even if the next
        // step fails.
        this.feed.refreshJob = launch;
        FeedRepositoryImpl feedRepositoryImpl = this.feed;
        X_2 launch2 = Fm.i_2.b(coroutineScope, null, null, new AdsFetchWithTimeout(feedRepositoryImpl, null), 3, null);
        feedRepositoryImpl.loadNextJob = launch2;
        // Both jobs are returned without waiting, so the caller decides whether to join or cancel
        // them.
        return new Pair(launch, launch2);
    }
}
