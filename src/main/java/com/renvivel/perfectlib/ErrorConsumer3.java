/*
 * RxJava Consumer for the error path of an effect-id load. Each Throwable is passed, with the
 * ContentLoader and EffectIdsCallback captured at construction, to
 * ContentLoader.getEffectIdsFailure, which chooses how the failure is reported.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a get-effect-ids failure to the callback (a stale task is only logged).
 */
public final class ErrorConsumer3 implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.EffectIdsCallback callback;

    public ErrorConsumer3(ContentLoader owner, ContentLoader.EffectIdsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.EffectIdsCallback callback) {
        return new ErrorConsumer3(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The cast assumes the emission is a Throwable, as error consumers receive.
        ContentLoader.getEffectIdsFailure(owner, callback, (Throwable) o);
    }
}
