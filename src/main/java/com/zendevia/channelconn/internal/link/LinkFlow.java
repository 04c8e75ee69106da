/*
 * Maps an upstream flow to single LivestreamLink values. Each collect creates a LinkCreatedMapper
 * holding the downstream collector and the link data source, then collects the upstream into it.
 */
package com.zendevia.channelconn.internal.link;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.link.LivestreamLink;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LinkFlow implements Flow<LivestreamLink> {

    public final Flow upstream;

    public final LivestreamLinkDataSourceImpl mapper;

    /**
     * Both fields are fixed here and reused by every later collection.
     */
    public LinkFlow(Flow channelConnectionFlow, LivestreamLinkDataSourceImpl dataSource) {
        this.upstream = channelConnectionFlow;
        this.mapper = dataSource;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = upstream.collect(new LinkCreatedMapper(collector, mapper), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // Reached when the upstream completes without suspending; Unit is returned whatever the
        // upstream produced.
        return Unit.INSTANCE;
    }
}
