package com.zendevia.feed.internal;

import Fm.P_2;
import Fm.X_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches the initial feed elements job in the given scope
public final class FeedLaunchSubscriptionLambda extends dl.l_2 implements Function2 {
    public Object scope;
    public final FeedRepositoryImpl feed;

    public FeedLaunchSubscriptionLambda(FeedRepositoryImpl feedRepositoryImpl, bl.a_2 continuation) {
        super(2, continuation);
        this.feed = feedRepositoryImpl;
    }

    @Override
    public final bl.a_2 create(Object obj, bl.a_2 continuation) {
        FeedLaunchSubscriptionLambda feedLaunchSubscriptionLambda = new FeedLaunchSubscriptionLambda(this.feed, continuation);
        feedLaunchSubscriptionLambda.scope = obj;
        return feedLaunchSubscriptionLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedLaunchSubscriptionLambda) create(coroutineScope, (bl.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cl.b_2.f();
        Wk.x_2.b(obj);
        // Launches the initial fetch rather than the stream, and stores it in the same refreshJob
        // slot that stream jobs use.
        X_2 launch = Fm.i_2.b((P_2) this.scope, null, null, new FetchInitialFeedElements(this.feed, null), 3, null);
        this.feed.refreshJob = launch;
        // Returns the job so the caller can join or cancel it.
        return launch;
    }
}
