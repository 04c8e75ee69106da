package com.renvivel.perfectlib;

/**
 * Despite its name, this consumer handles errors: each Throwable goes to
 * PhotoMakeupInternal.onGetReshapeIntensitiesError.
 */
public final class ReshapeIntensitiesConsumer implements RxFunctions.RxConsumer {
    public final VtoApplier.ReshapeIntensitiesCallback callback;

    public ReshapeIntensitiesConsumer(VtoApplier.ReshapeIntensitiesCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ReshapeIntensitiesCallback callback) {
        return new ReshapeIntensitiesConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.onGetReshapeIntensitiesError(this.callback, (Throwable) obj);
    }
}
