package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that passes each result to VtoEffectApplier.applySkusResult together with the
 * owner and its bitmap callback.
 */
public final class ApplyResultConsumer2 implements Consumer {
    public final VtoEffectApplier owner;
    public final VtoEffectApplier.BitmapCallback listener;

    public ApplyResultConsumer2(VtoEffectApplier vtoEffectApplier, VtoEffectApplier.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.listener = bitmapCallback;
    }

    public static Consumer create(VtoEffectApplier vtoEffectApplier, VtoEffectApplier.BitmapCallback bitmapCallback) {
        return new ApplyResultConsumer2(vtoEffectApplier, bitmapCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        VtoEffectApplier.applySkusResult(this.owner, this.listener, (EffectFilters.ActiveCheckable) obj);
    }
}
