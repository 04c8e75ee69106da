/*
 * Wraps MakeupCamInternal.buildAppliedConfig as a reactivex Function. The processor, index, list
 * and config are captured once, so an upstream emission serves only as a trigger.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

// Ignores its input and builds the applied configuration from the captured values.
public final class ProcessEffectFunction implements Function {
    public final EffectConfig config;
    public final int index;
    public final List items;
    public final MakeupCamInternal processor;

    public ProcessEffectFunction(MakeupCamInternal makeupCamInternal, int i, List list, EffectConfig effectConfig) {
        this.processor = makeupCamInternal;
        this.index = i;
        this.items = list;
        this.config = effectConfig;
    }

    /**
     * Factory typed as Function; each call creates a new instance.
     */
    public static Function create(MakeupCamInternal makeupCamInternal, int i, List list, EffectConfig effectConfig) {
        return new ProcessEffectFunction(makeupCamInternal, i, list, effectConfig);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // obj is never read, so any input type is accepted. The stored list reference is not
        // copied, so changes made to it after construction are seen here.
        return MakeupCamInternal.buildAppliedConfig(this.processor, this.index, this.items, this.config);
    }
}
