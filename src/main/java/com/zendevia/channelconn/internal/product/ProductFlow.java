/*
 * Provides a Flow of LivestreamProduct array lists over an upstream flow. collect wraps the
 * downstream collector and the product data source in a new ProductsFilter and collects the
 * upstream into it, so that filter decides what is emitted.
 */
package com.zendevia.channelconn.internal.product;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.product.LivestreamProduct;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductFlow implements Flow<java.util.ArrayList<LivestreamProduct>> {

    public final Flow upstream;

    public final ProductDataSource interactor;

    public ProductFlow(Flow channelConnectionFlow, ProductDataSource interactor) {
        this.upstream = channelConnectionFlow;
        this.interactor = interactor;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The upstream is collected afresh on every call, and exceptions from it are not caught
        // here.
        Object collect = upstream.collect(new ProductsFilter(collector, interactor), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
