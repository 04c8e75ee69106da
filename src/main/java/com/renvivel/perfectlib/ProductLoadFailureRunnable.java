/*
 * Implements Consumer, not Runnable: it passes each received Throwable, with the stored
 * ContentLoader and BitmapCallback, to ContentLoader.applySkusFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a cache-only apply to the callback.
 */
public final class ProductLoadFailureRunnable implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public ProductLoadFailureRunnable(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new ProductLoadFailureRunnable(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // A value that is not a Throwable fails the cast with ClassCastException and never reaches
        // applySkusFailed.
        ContentLoader.applySkusFailed(owner, callback, (Throwable) o);
    }
}
