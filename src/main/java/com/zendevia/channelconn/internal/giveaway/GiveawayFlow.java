/*
 * Flow of giveaway lists over an upstream flow for a GiveawayDataSourceImpl: collect wraps the
 * downstream collector in an InitialGiveawaysCollector bound to that data source and collects the
 * upstream through it.
 */
package com.zendevia.channelconn.internal.giveaway;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.giveaway.LivestreamGiveaway;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class GiveawayFlow implements Flow<java.util.List<LivestreamGiveaway>> {
    public final GiveawayDataSourceImpl this$0;
    public final Flow upstream;

    public GiveawayFlow(Flow flow, GiveawayDataSourceImpl giveawayDataSourceImpl) {
        this.upstream = flow;
        this.this$0 = giveawayDataSourceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new InitialGiveawaysCollector(flowCollector, this.this$0), continuation);
        // If the upstream collect suspended, the marker is returned so this collect suspends too;
        // otherwise completion is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
