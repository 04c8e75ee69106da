package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Failure handler for bitmap effect application: forwards the owning applier, callback and
 * Throwable to VtoEffectApplier.applySkusFailed, so both references stay alive until the error
 * arrives.
 */
public final class D5ErrorConsumer implements Consumer {
    public final VtoEffectApplier owner;
    public final VtoEffectApplier.BitmapCallback callback;

    public D5ErrorConsumer(VtoEffectApplier vtoEffectApplier, VtoEffectApplier.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.callback = bitmapCallback;
    }

    public static Consumer create(VtoEffectApplier vtoEffectApplier, VtoEffectApplier.BitmapCallback bitmapCallback) {
        return new D5ErrorConsumer(vtoEffectApplier, bitmapCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        VtoEffectApplier.applySkusFailed(this.owner, this.callback, (Throwable) obj);
    }
}
