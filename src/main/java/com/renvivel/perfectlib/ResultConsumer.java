package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that passes an Optional result to applySkusSucceeded along with the captured
 * applier and callback.
 */
public final class ResultConsumer implements Consumer {
    public final ContentLoader source;
    public final ContentLoader.BitmapCallback callback;

    public ResultConsumer(ContentLoader source, ContentLoader.BitmapCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader source, ContentLoader.BitmapCallback callback) {
        return new ResultConsumer(source, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The value must be a ResultFunctions.Optional, or the cast throws.
        ContentLoader.applySkusSucceeded(this.source, this.callback, (ResultFunctions.Optional)value);
    }
}
