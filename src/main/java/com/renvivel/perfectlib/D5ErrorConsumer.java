package com.renvivel.perfectlib;

/**
 * Failure handler for bitmap effect application: forwards the owning applier, callback and
 * Throwable to VtoEffectApplier.applySkusFailed, so both references stay alive until the error
 * arrives.
 */
public final class D5ErrorConsumer implements RxFunctions.RxConsumer {
    public final VtoEffectApplier owner;
    public final VtoEffectApplier.BitmapCallback callback;

    public D5ErrorConsumer(VtoEffectApplier vtoEffectApplier, VtoEffectApplier.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.callback = bitmapCallback;
    }

    public static RxFunctions.RxConsumer create(VtoEffectApplier vtoEffectApplier, VtoEffectApplier.BitmapCallback bitmapCallback) {
        return new D5ErrorConsumer(vtoEffectApplier, bitmapCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        VtoEffectApplier.applySkusFailed(this.owner, this.callback, (Throwable) obj);
    }
}
