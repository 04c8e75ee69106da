/*
 * Error consumer that passes each Throwable to the static ContentLoader.mapSkusError, together
 * with the ContentLoader, VtoTarget and BitmapCallback captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadFailureConsumer2 implements Consumer {

    public final ContentLoader applier;

    public final VtoTargets.VtoTarget target;

    public final ContentLoader.BitmapCallback callback;

    public DownloadFailureConsumer2(ContentLoader applier, VtoTargets.VtoTarget target, ContentLoader.BitmapCallback callback) {
        this.applier = applier;
        this.target = target;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader vtoEffectApplier, VtoTargets.VtoTarget vtoTarget, ContentLoader.BitmapCallback bitmapCallback) {
        return new DownloadFailureConsumer2(vtoEffectApplier, vtoTarget, bitmapCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Arguments go in the fixed order loader, target, callback, error; the three captured
        // fields are final, so every invocation reports against the same target and callback.
        ContentLoader.mapSkusError(this.applier, this.target, this.callback, (Throwable) obj);
    }
}
