/*
 * Captures the loader and callback at creation so one Consumer instance can sit in the error slot
 * of an Rx subscribe. The static applyEffectIdsFailed receives the loader as an explicit argument
 * rather than being invoked on it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ContentLoader.BitmapCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer for effect-id application; forwards the throwable together with the applier and
 * bitmap callback to ContentLoader.applyEffectIdsFailed.
 */
public final class ErrorHandlerConsumer implements Consumer {
    public final ContentLoader applier;
    public final BitmapCallback callback;

    public ErrorHandlerConsumer(ContentLoader vtoEffectApplier, BitmapCallback bitmapCallback) {
        this.applier = vtoEffectApplier;
        this.callback = bitmapCallback;
    }

    public static Consumer create(ContentLoader vtoEffectApplier, BitmapCallback bitmapCallback) {
        return new ErrorHandlerConsumer(vtoEffectApplier, bitmapCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentLoader.applyEffectIdsFailed(this.applier, this.callback, (Throwable) obj);
    }
}
