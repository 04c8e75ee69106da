package com.renvivel.perfectlib;

/**
 * Routes an error from a reactive chain to SkuHandler.failNeedToUpdateWithSkuSetGuids with the
 * captured callback.
 */
public final class UpdateErrorConsumer implements RxFunctions.RxConsumer {
    public final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;
    public UpdateErrorConsumer(final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        return new UpdateErrorConsumer(callback);
    }

    /**
     * The value must be a Throwable, as delivered to an error consumer; anything else throws
     * ClassCastException.
     */
    @Override
    public final void accept(final Object o) throws Exception {
        SkuHandler.failNeedToUpdateWithSkuSetGuids(this.callback, (Throwable)o);
    }
}
