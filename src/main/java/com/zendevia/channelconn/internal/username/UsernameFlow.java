/*
 * Wraps a ChannelConnectionFlow as an untyped flow. Collecting hands the caller's collector and
 * the username data source to a UsernameFlowCollector and collects the upstream into it, so each
 * upstream item reaches the caller only through that collector.
 */
package com.zendevia.channelconn.internal.username;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UsernameFlow implements Flow {
    public final DefaultUsernameDataSource updater;
    public final Flow upstream;

    public UsernameFlow(ChannelConnectionFlow channelConnectionFlow, DefaultUsernameDataSource defaultUsernameDataSource) {
        this.upstream = channelConnectionFlow;
        this.updater = defaultUsernameDataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A fresh collector wrapper is built on each collect; only the data source is shared.
        Object collect = this.upstream.collect(new UsernameFlowCollector(flowCollector, this.updater), continuation);
        // The suspension marker is handed back unchanged so the caller suspends too; otherwise the
        // upstream finished, reported as Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
