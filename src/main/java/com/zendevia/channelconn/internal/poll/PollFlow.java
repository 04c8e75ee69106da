/*
 * Offers a Flow of LivestreamPoll lists by collecting an upstream flow through a new
 * InitialPollsCollector built from the downstream collector and the poll data source.
 */
package com.zendevia.channelconn.internal.poll;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.poll.LivestreamPoll;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PollFlow implements Flow<java.util.List<LivestreamPoll>> {

    public final Flow upstream;

    public final PollDataSource interactor;

    public PollFlow(Flow channelConnectionFlow, PollDataSource interactor) {
        this.upstream = channelConnectionFlow;
        this.interactor = interactor;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // collect never emits by itself; values reach the collector only through
        // InitialPollsCollector, and the upstream runs again on each call.
        Object collect = upstream.collect(new InitialPollsCollector(collector, interactor), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // Unit replaces the upstream's own result.
        return Unit.INSTANCE;
    }
}
