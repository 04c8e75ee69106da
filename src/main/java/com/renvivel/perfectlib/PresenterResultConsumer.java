/*
 * RxJava consumer that keeps the owning ContentLoader together with the callback and hands each
 * emitted Guava Optional to ContentLoader.mappedSkusCompleted with both.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap of a download-and-apply with ring positions to the callback.
 */
public final class PresenterResultConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public PresenterResultConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new PresenterResultConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The raw Optional is forwarded without being unwrapped, whether or not it holds a value;
        // a value of another type throws ClassCastException.
        ContentLoader.mappedSkusCompleted(owner, callback, (Optional) o);
    }
}
