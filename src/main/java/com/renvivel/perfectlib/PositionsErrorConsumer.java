/*
 * An Rx error Consumer that hands the throwable to ContentLoader.mappedSkusFailed, along with the
 * owning loader and the caller's BitmapCallback; that method decides how the callback hears of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a download-and-apply with ring positions to the callback.
 */
public final class PositionsErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public PositionsErrorConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new PositionsErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The cast assumes only Throwables arrive, as on an Rx error channel.
        ContentLoader.mappedSkusFailed(owner, callback, (Throwable) o);
    }
}
