/*
 * Builds a Flow of LivestreamPollHighlightEvent from an upstream flow. collect wraps the
 * downstream collector and the poll data source in a new PollHighlightCollector and collects the
 * upstream into it, so every highlight event passes through that collector.
 */
package com.zendevia.channelconn.internal.poll;

import com.zendevia.channelconn.internal.entity.EntityMappingFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PollEntityFlow implements Flow<LivestreamPollHighlightEvent> {

    public final Flow upstream;

    public final PollDataSource interactor;

    public PollEntityFlow(Flow entityMappingFlow, PollDataSource interactor) {
        this.upstream = entityMappingFlow;
        this.interactor = interactor;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Upstream errors are not caught and leave collect as exceptions; a new wrapper is made
        // for every collect call.
        Object collect = upstream.collect(new PollHighlightCollector(flowCollector, interactor), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
