/*
 * Flow of single giveaways over an upstream flow for a GiveawayDataSourceImpl: collect wraps the
 * downstream collector in a CreateInteractionCollector and collects the upstream through it, with
 * one wrapper per collect call.
 */
package com.zendevia.channelconn.internal.giveaway;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.giveaway.LivestreamGiveaway;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class GiveawayMappingFlow implements Flow<LivestreamGiveaway> {
    public final GiveawayDataSourceImpl this$0;
    public final Flow upstream;

    public GiveawayMappingFlow(Flow flow, GiveawayDataSourceImpl giveawayDataSourceImpl) {
        this.upstream = flow;
        this.this$0 = giveawayDataSourceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new CreateInteractionCollector(flowCollector, this.this$0), continuation);
        // Suspension is passed up as the COROUTINE_SUSPENDED marker; a completed collect is
        // reported as Unit, for example when the upstream finishes without suspending.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
