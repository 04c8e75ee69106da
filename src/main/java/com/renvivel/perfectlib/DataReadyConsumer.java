/*
 * Adapts ContentLoader.clearAllEffectsCompleted to an RxJava Consumer, binding the loader and
 * BitmapCallback at construction and forwarding each emitted value to the handler with them.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap after clearing all effects to the callback.
 */
public final class DataReadyConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public DataReadyConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new DataReadyConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The value is cast to the repackaged com.google.common.base Optional, so the upstream
        // must emit that type; any other type throws ClassCastException.
        ContentLoader.clearAllEffectsCompleted(owner, callback, (Optional) o);
    }
}
