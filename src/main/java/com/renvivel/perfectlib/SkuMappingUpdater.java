package com.renvivel.perfectlib;

/**
 * Completion action that notifies the callback when the mapping update from the server finishes.
 */
public final class SkuMappingUpdater implements RxFunctions.RxAction {
    public final void run() throws Exception {
        SkuHandler.notifyMappingUpdated(callback);
    }

    public static RxFunctions.RxAction create(SkuHandler.UpdateMappingFromServerCallback updateMappingFromServerCallback) {
        return new SkuMappingUpdater(updateMappingFromServerCallback);
    }

    public SkuMappingUpdater(SkuHandler.UpdateMappingFromServerCallback updateMappingFromServerCallback) {
        callback = updateMappingFromServerCallback;
    }

    public final SkuHandler.UpdateMappingFromServerCallback callback;
}
