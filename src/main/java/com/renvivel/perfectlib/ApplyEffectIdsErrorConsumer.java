/*
 * Holds a ContentLoader and a BitmapCallback. accept casts the object it receives to Throwable and
 * hands it, with both, to ContentLoader.errorHandling. Anything that is not a Throwable fails with
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes an apply-effect-ids failure to the callback (a stale task is only logged).
 */
public final class ApplyEffectIdsErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public ApplyEffectIdsErrorConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new ApplyEffectIdsErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        ContentLoader.errorHandling(owner, callback, (Throwable) o);
    }
}
