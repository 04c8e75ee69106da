/*
 * Flow that forwards an upstream MutableStateFlow. Each collect call gets a new
 * CtaStateMappingCollector that wraps the caller's collector, and the upstream is collected
 * through that wrapper.
 */
package com.zendevia.cta.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingFlow implements Flow {
    public final Flow upstream;

    public ForwardingFlow(kotlinx.coroutines.flow.MutableStateFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new CtaStateMappingCollector(flowCollector), continuation);
        // The suspension marker is passed back unchanged so the caller suspends as well; any other
        // return means upstream collection finished, and it is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
