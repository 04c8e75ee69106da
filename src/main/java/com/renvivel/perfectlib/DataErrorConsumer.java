/*
 * Adapts ContentLoader.clearAllEffectsFailed to an RxJava Consumer, sending an error signal to
 * that static handler together with the loader and BitmapCallback bound at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a failure of clearing all effects to the callback.
 */
public final class DataErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public DataErrorConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new DataErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item is cast to Throwable, so this consumer fits only error slots; any other type
        // throws ClassCastException.
        ContentLoader.clearAllEffectsFailed(owner, callback, (Throwable) o);
    }
}
