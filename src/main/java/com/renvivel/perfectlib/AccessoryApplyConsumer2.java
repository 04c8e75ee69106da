package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


/**
 * Passes each apply result to BaseNecklaceApplier.onApplyResult with the applier and callback
 * captured at construction.
 */
public final class AccessoryApplyConsumer2 implements Consumer
{
    public final BaseNecklaceApplier applier;
    public final AccessoryVtoApplier.ApplyCallback callback;
    
    public AccessoryApplyConsumer2(final BaseNecklaceApplier applier, final AccessoryVtoApplier.ApplyCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }
    
    public static Consumer create(final BaseNecklaceApplier baseNecklaceApplier, final AccessoryVtoApplier.ApplyCallback applyCallback) {
        return new AccessoryApplyConsumer2(baseNecklaceApplier, applyCallback);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // Emissions must be qi.d_2 values, or the cast throws.
        BaseNecklaceApplier.onApplyResult(this.applier, this.callback, (qi.d_2)o);
    }
}
