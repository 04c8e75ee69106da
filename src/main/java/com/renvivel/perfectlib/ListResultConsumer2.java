/*
 * Routes an emitted List to the static ContentLoader.getEffectIdsSuccess, together with the owning
 * ContentLoader and the EffectIdsCallback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Passes the effect ids to the callback.
 */
public final class ListResultConsumer2 implements Consumer {
    /**
     * Passed explicitly, because getEffectIdsSuccess is static and takes the owner as an argument.
     */
    public final ContentLoader owner;
    public final ContentLoader.EffectIdsCallback callback;

    public ListResultConsumer2(ContentLoader owner, ContentLoader.EffectIdsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.EffectIdsCallback callback) {
        return new ListResultConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        ContentLoader.getEffectIdsSuccess(owner, callback, (List) o);
    }
}
