/*
 * Holds the loader and the callback. accept casts the result it receives to Optional and passes
 * it, with both, to ContentLoader.complete. A result that is not an Optional fails with
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the rendered bitmap of an apply-effect-ids task to the callback.
 */
public final class ApplyEffectIdsSuccessConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public ApplyEffectIdsSuccessConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new ApplyEffectIdsSuccessConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        ContentLoader.complete(owner, callback, (Optional) o);
    }
}
