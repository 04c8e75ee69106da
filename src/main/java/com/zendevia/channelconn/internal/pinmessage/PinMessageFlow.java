/*
 * Supplies LivestreamPinMessageEvent values by collecting an upstream flow through a new
 * PinMessageCollector, which wraps the downstream collector and the pin-message data source. Each
 * collect starts a fresh upstream collection with its own collector wrapper.
 */
package com.zendevia.channelconn.internal.pinmessage;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PinMessageFlow implements Flow<LivestreamPinMessageEvent> {

    public final Flow upstream;

    public final PinMessageDataSource mapper;

    /**
     * Stored once; both references are shared by all later collect calls.
     */
    public PinMessageFlow(Flow channelConnectionFlow, PinMessageDataSource dataSource) {
        this.upstream = channelConnectionFlow;
        this.mapper = dataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = upstream.collect(new PinMessageCollector(flowCollector, mapper), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // Completion without suspension yields Unit, discarding whatever upstream.collect
        // returned.
        return Unit.INSTANCE;
    }
}
