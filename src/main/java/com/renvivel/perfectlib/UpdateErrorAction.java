package com.renvivel.perfectlib;

/**
 * Routes an emitted error to the update check error handler of the captured callback.
 */
public final class UpdateErrorAction implements RxFunctions.RxConsumer {
    public final LookHandler.CheckNeedToUpdateCallback callback;

    public UpdateErrorAction(final LookHandler.CheckNeedToUpdateCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final LookHandler.CheckNeedToUpdateCallback callback) {
        return new UpdateErrorAction(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        LookHandler.onCheckNeedToUpdateError(callback, (Throwable) o);
    }
}
