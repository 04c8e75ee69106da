/*
 * An RxJava Action holding an update-mapping callback; when run, it calls
 * SkuHandler.notifyMappingUpdated with that callback. Because an Action takes no item, it fires at
 * a point in a stream rather than once per emission.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuMappingUpdater implements Action {
    public final void run() throws Exception {
        SkuHandler.notifyMappingUpdated(callback);
    }

    public static Action create(SkuHandler.UpdateMappingFromServerCallback updateMappingFromServerCallback) {
        return new SkuMappingUpdater(updateMappingFromServerCallback);
    }

    public SkuMappingUpdater(SkuHandler.UpdateMappingFromServerCallback updateMappingFromServerCallback) {
        callback = updateMappingFromServerCallback;
    }

    public final SkuHandler.UpdateMappingFromServerCallback callback;
}
