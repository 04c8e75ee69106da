package com.renvivel.perfectlib;

/**
 * Error handler that forwards a failed update check to the callback through JewelryLookHandler.
 */
public final class CheckUpdateConsumer implements RxFunctions.RxConsumer {
    public final LookHandler.CheckNeedToUpdateCallback callback;

    public CheckUpdateConsumer(LookHandler.CheckNeedToUpdateCallback callback) {     this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(LookHandler.CheckNeedToUpdateCallback callback) {
        return new CheckUpdateConsumer(callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        JewelryLookHandler.onCheckNeedToUpdateFailure(callback, (Throwable) throwable);
    }
}
