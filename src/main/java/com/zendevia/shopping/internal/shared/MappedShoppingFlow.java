package com.zendevia.shopping.internal.shared;

import kotlin.Unit;

/**
 * Wraps the upstream flow and passes every value through a NonEmptyListFilter before the given
 * collector.
 */
public final class MappedShoppingFlow implements Im.f_2 {
    public final Im.f_2 upstream;

    public MappedShoppingFlow(Im.x_2 sourceFlow) {
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(Im.g_2 flowCollector, bl.a_2 continuation) {
        Object collect = this.upstream.collect(new NonEmptyListFilter(flowCollector), continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // means completion.
        if (collect == cl.b_2.f()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

}
