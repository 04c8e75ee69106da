package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


/**
 * Passes each apply result to BaseNecklaceApplier.onApplyEffectIdsComplete with the applier and callback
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
        // Emissions must be Optional values, or the cast throws.
        BaseNecklaceApplier.onApplyEffectIdsComplete(this.applier, this.callback, (Optional)o);
    }
}
