/*
 * Rx error consumer bound to one BaseNecklaceApplier and its effect-ids callback. Each Throwable
 * it receives is routed, with both captured values, to BaseNecklaceApplier.onGetEffectIdsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorConsumer2 implements Consumer {
    public final BaseNecklaceApplier owner;
    public final BaseNecklaceApplier.EffectIdsCallback callback;

    public ErrorConsumer2(BaseNecklaceApplier owner, BaseNecklaceApplier.EffectIdsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(BaseNecklaceApplier owner, BaseNecklaceApplier.EffectIdsCallback callback) {
        return new ErrorConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object p) throws Exception {
        // Used as an onError handler, the argument is a Throwable; any other item type raises
        // ClassCastException out of accept.
        BaseNecklaceApplier.onGetEffectIdsError(owner, callback, (Throwable) p);
    }
}
