/*
 * Maps an upstream flow to single LivestreamPoll values. Each collect creates a NewPollCollector
 * from the downstream collector and the poll data source, then collects the upstream into it.
 */
package com.zendevia.channelconn.internal.poll;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.poll.LivestreamPoll;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PollMapFlow implements Flow<LivestreamPoll> {

    public final Flow upstream;

    public final PollDataSource interactor;

    public PollMapFlow(Flow channelConnectionFlow, PollDataSource interactor) {
        this.upstream = channelConnectionFlow;
        this.interactor = interactor;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh NewPollCollector per call keeps separate collections from sharing one wrapper;
        // exceptions are not caught here.
        Object collect = upstream.collect(new NewPollCollector(collector, interactor), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // The upstream's result is replaced by Unit.
        return Unit.INSTANCE;
    }
}
