package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


/**
 * Routes an error from the effect-id lookup to ContentLoader.onGetEffectIdsError, with the
 * applier and callback captured at construction.
 */
public final class ErrorConsumer3 implements Consumer
{
    public final ContentLoader applier;
    public final ContentLoader.EffectIdsCallback callback;
    
    public ErrorConsumer3(final ContentLoader applier, final ContentLoader.EffectIdsCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }
    
    public static Consumer create(final ContentLoader vtoEffectApplier, final ContentLoader.EffectIdsCallback effectIdsCallback) {
        return new ErrorConsumer3(vtoEffectApplier, effectIdsCallback);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The emission is cast to Throwable, so this consumer belongs only in an error slot.
        ContentLoader.onGetEffectIdsError(this.applier, this.callback, (Throwable)o);
    }
}
