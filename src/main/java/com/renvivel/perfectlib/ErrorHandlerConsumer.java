package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoEffectApplier.BitmapCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer for effect-id application; forwards the throwable together with the applier and
 * bitmap callback to VtoEffectApplier.applyEffectIdsFailed.
 */
public final class ErrorHandlerConsumer implements Consumer {
    public final VtoEffectApplier applier;
    public final BitmapCallback callback;

    public ErrorHandlerConsumer(VtoEffectApplier vtoEffectApplier, BitmapCallback bitmapCallback) {
        this.applier = vtoEffectApplier;
        this.callback = bitmapCallback;
    }

    public static Consumer create(VtoEffectApplier vtoEffectApplier, BitmapCallback bitmapCallback) {
        return new ErrorHandlerConsumer(vtoEffectApplier, bitmapCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        VtoEffectApplier.applyEffectIdsFailed(this.applier, this.callback, (Throwable) obj);
    }
}
