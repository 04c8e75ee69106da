/*
 * RxJava error consumer that keeps the owning ContentLoader together with the callback and hands
 * each throwable to ContentLoader.applySkusTaskFailed with both.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a cache-only apply with ring positions to the callback.
 */
public final class PresenterErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public PresenterErrorConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new PresenterErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The owner is passed first, then the callback, then the error; a value that is not a
        // Throwable would throw ClassCastException here.
        ContentLoader.applySkusTaskFailed(owner, callback, (Throwable) o);
    }
}
