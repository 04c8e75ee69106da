/*
 * Each emitted value is cast to Optional and handed, with the stored loader and callback, to
 * ContentLoader.applySkusCompleted, which decides what reaches the callback, including when the
 * Optional is empty.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap of a cache-only apply to the callback.
 */
public final class ResultDispatcher implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public ResultDispatcher(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new ResultDispatcher(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        ContentLoader.applySkusCompleted(owner, callback, (Optional) o);
    }
}
