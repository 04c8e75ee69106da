package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Failure handler for applying SKUs that yields a bitmap; owner and callback go to
 * VtoEffectApplier together with the throwable.
 */
public final class PairErrorConsumer implements Consumer {
    public final VtoEffectApplier owner;
    public final VtoEffectApplier.BitmapCallback callback;

    public PairErrorConsumer(VtoEffectApplier owner, VtoEffectApplier.BitmapCallback callback) {
        this.owner = owner;

        this.callback = callback;
    }

    public static Consumer create(VtoEffectApplier owner, VtoEffectApplier.BitmapCallback callback) {
        return new PairErrorConsumer(owner, callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        VtoEffectApplier.applySkusTaskFailed(owner, callback, (Throwable) throwable);
    }
}
