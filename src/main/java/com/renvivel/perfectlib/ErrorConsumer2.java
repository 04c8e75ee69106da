package com.renvivel.perfectlib;

/**
 * Error consumer for effect id lookup on a necklace applier. It routes the Throwable to the static
 * handler along with the caller's callback.
 */
public final class ErrorConsumer2 implements RxFunctions.RxConsumer {
    public final BaseNecklaceApplier owner;
    public final BaseNecklaceApplier.EffectIdsCallback callback;

    public ErrorConsumer2(BaseNecklaceApplier owner, BaseNecklaceApplier.EffectIdsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(BaseNecklaceApplier owner, BaseNecklaceApplier.EffectIdsCallback callback) {
        return new ErrorConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object p) throws Exception {
        BaseNecklaceApplier.onGetEffectIdsError(owner, callback, (Throwable) p);
    }
}
