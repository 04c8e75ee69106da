/*
 * Wraps a ChannelConnectionFlow as an untyped flow like ViewCountFlow, but routes each upstream
 * item through a ViewerCountEventCollector built from the caller's collector and the viewer count
 * data source. This wrapper is the only difference between the two flows.
 */
package com.zendevia.channelconn.internal.viewcount;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ViewCountMapFlow implements Flow {
    public final DefaultViewerCountDataSource handler;
    public final Flow upstream;

    public ViewCountMapFlow(ChannelConnectionFlow channelConnectionFlow, DefaultViewerCountDataSource defaultViewerCountDataSource) {
        this.upstream = channelConnectionFlow;
        this.handler = defaultViewerCountDataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A fresh wrapper is built on each collect; only the data source is shared.
        Object collect = this.upstream.collect(new ViewerCountEventCollector(flowCollector, this.handler), continuation);
        // The suspension marker is handed back unchanged so the caller suspends too; otherwise the
        // upstream finished, reported as Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
