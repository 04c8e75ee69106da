package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


/**
 * Routes an error from the effect-id lookup to VtoEffectApplier.onGetEffectIdsError, with the
 * applier and callback captured at construction.
 */
public final class ErrorConsumer3 implements Consumer
{
    public final VtoEffectApplier applier;
    public final VtoEffectApplier.EffectIdsCallback callback;
    
    public ErrorConsumer3(final VtoEffectApplier applier, final VtoEffectApplier.EffectIdsCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }
    
    public static Consumer create(final VtoEffectApplier vtoEffectApplier, final VtoEffectApplier.EffectIdsCallback effectIdsCallback) {
        return new ErrorConsumer3(vtoEffectApplier, effectIdsCallback);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The emission is cast to Throwable, so this consumer belongs only in an error slot.
        VtoEffectApplier.onGetEffectIdsError(this.applier, this.callback, (Throwable)o);
    }
}
