package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error half of a pair with PresenterResultConsumer: passes each Throwable to
 * VtoEffectApplier.applySkusFailure.
 */
public final class PresenterErrorConsumer implements Consumer {
    public final VtoEffectApplier applier;
    public final VtoEffectApplier.BitmapCallback callback;

    public PresenterErrorConsumer(VtoEffectApplier applier, VtoEffectApplier.BitmapCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    public static Consumer create(VtoEffectApplier applier, VtoEffectApplier.BitmapCallback callback) {
        return new PresenterErrorConsumer(applier, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        VtoEffectApplier.applySkusFailure(this.applier, this.callback, (Throwable) obj);
    }
}
