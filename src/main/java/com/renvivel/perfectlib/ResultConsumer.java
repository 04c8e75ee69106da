package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that passes an Optional result to applySkusSucceeded along with the captured
 * applier and callback.
 */
public final class ResultConsumer implements Consumer {
    public final VtoEffectApplier source;
    public final VtoEffectApplier.BitmapCallback callback;

    public ResultConsumer(VtoEffectApplier source, VtoEffectApplier.BitmapCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    public static Consumer create(VtoEffectApplier source, VtoEffectApplier.BitmapCallback callback) {
        return new ResultConsumer(source, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The value must be a ResultFunctions.Optional, or the cast throws.
        VtoEffectApplier.applySkusSucceeded(this.source, this.callback, (ResultFunctions.Optional)value);
    }
}
