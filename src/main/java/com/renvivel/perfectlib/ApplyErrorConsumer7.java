/*
 * Error handler for a reactive chain that keeps a ContentLoader, a VtoTarget and a bitmap
 * callback, and forwards each error it receives, with all three, to
 * ContentLoader.findProductGuidsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorConsumer7 implements Consumer {
    public final ContentLoader source;
    public final ApplySessions.VtoTarget effect;
    public final ContentLoader.BitmapCallback applyCallback;

    public ApplyErrorConsumer7(ContentLoader source, ApplySessions.VtoTarget effect, ContentLoader.BitmapCallback applyCallback) {
        this.source = source;
        this.effect = effect;
        this.applyCallback = applyCallback;
    }

    public static Consumer create(ContentLoader source, ApplySessions.VtoTarget effect, ContentLoader.BitmapCallback applyCallback) {
        return new ApplyErrorConsumer7(source, effect, applyCallback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The value is cast to Throwable, so a value of any other type throws ClassCastException
        // before the handler runs.
        ContentLoader.findProductGuidsError(this.source, this.effect, this.applyCallback, (Throwable)value);
    }
}
