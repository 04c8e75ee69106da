package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success half of a pair with PresenterErrorConsumer: forwards each emitted result to
 * VtoEffectApplier.applySkusResult with the captured applier and callback.
 */
public final class PresenterResultConsumer implements Consumer {
    public final VtoEffectApplier applier;
    public final VtoEffectApplier.BitmapCallback callback;

    public PresenterResultConsumer(VtoEffectApplier applier, VtoEffectApplier.BitmapCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    public static Consumer create(VtoEffectApplier applier, VtoEffectApplier.BitmapCallback callback) {
        return new PresenterResultConsumer(applier, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted value must be a NetworkResults.ActiveCheckable; anything else fails this
        // cast with a ClassCastException.
        VtoEffectApplier.applySkusResult(this.applier, this.callback, (NetworkResults.ActiveCheckable) obj);
    }
}
