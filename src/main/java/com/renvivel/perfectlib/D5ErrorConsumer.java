package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Failure handler for bitmap effect application: forwards the owning applier, callback and
 * Throwable to ContentLoader.applySkusFailed, so both references stay alive until the error
 * arrives.
 */
public final class D5ErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public D5ErrorConsumer(ContentLoader vtoEffectApplier, ContentLoader.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.callback = bitmapCallback;
    }

    public static Consumer create(ContentLoader vtoEffectApplier, ContentLoader.BitmapCallback bitmapCallback) {
        return new D5ErrorConsumer(vtoEffectApplier, bitmapCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        ContentLoader.applySkusFailed(this.owner, this.callback, (Throwable) obj);
    }
}
