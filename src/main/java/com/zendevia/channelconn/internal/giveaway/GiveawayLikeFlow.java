/*
 * Flow of giveaway highlight events over an upstream flow for a GiveawayDataSourceImpl: each
 * collect wraps the downstream collector in a fresh GiveawayHighlightMapper and collects the
 * upstream into it.
 */
package com.zendevia.channelconn.internal.giveaway;

import com.zendevia.channelconn.internal.entity.EntityMappingFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class GiveawayLikeFlow implements Flow<LivestreamGiveawayHighlightEvent> {
    public final GiveawayDataSourceImpl this$0;
    public final Flow upstream;

    public GiveawayLikeFlow(Flow flow, GiveawayDataSourceImpl giveawayDataSourceImpl) {
        this.upstream = flow;
        this.this$0 = giveawayDataSourceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new GiveawayHighlightMapper(flowCollector, this.this$0), continuation);
        // Only COROUTINE_SUSPENDED is forwarded, by identity, so suspension propagates; a finished
        // collect returns Unit whatever the upstream produced.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
