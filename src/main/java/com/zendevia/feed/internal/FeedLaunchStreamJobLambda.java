package com.zendevia.feed.internal;

import Fm.P_2;
import Fm.X_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches the feed stream job in the given scope
public final class FeedLaunchStreamJobLambda extends dl.l_2 implements Function2 {
    public Object scope;
    public final FeedRepositoryImpl feed;

    public FeedLaunchStreamJobLambda(FeedRepositoryImpl feedRepositoryImpl, bl.a_2 continuation) {
        super(2, continuation);
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final bl.a_2 create(Object obj, bl.a_2 continuation) {
        FeedLaunchStreamJobLambda feedLaunchStreamJobLambda = new FeedLaunchStreamJobLambda(this.feed, continuation);
        feedLaunchStreamJobLambda.scope = obj;
        return feedLaunchStreamJobLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedLaunchStreamJobLambda) create(coroutineScope, (bl.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cl.b_2.f();
        Wk.x_2.b(obj);
        P_2 coroutineScope = (P_2) this.scope;
        // The job runs in the caller's scope, so cancelling that scope also stops the stream.
        X_2 launch = Fm.i_2.b(coroutineScope, null, null, new FeedStreamLambda(this.feed, null), 3, null);
        // Overwrites any earlier refreshJob without cancelling it; the previous job keeps running
        // unless stopped elsewhere.
        this.feed.refreshJob = launch;
        return launch;
    }
}
