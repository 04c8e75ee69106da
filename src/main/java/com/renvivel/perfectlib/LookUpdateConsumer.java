/*
 * Success handler that ignores the emitted list and calls
 * LookHandler.onCheckNeedToUpdateWithGuidsSuccess with the guid map and callback fixed at
 * construction.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookUpdateConsumer implements Consumer {
    public final Map guidMap;
    public final LookHandler.CheckNeedToUpdateWithGuidsCallback callback;

    public LookUpdateConsumer(Map guidMap, LookHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        this.guidMap = guidMap;
        this.callback = callback;
    }

    public static Consumer create(Map guidMap, LookHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        return new LookUpdateConsumer(guidMap, callback);
    }

    @Override
    public void accept(Object list) throws Exception {
        // The emitted list is dropped here, and only the map captured beforehand reaches the
        // handler.
        LookHandler.onCheckNeedToUpdateWithGuidsSuccess(guidMap, callback);
    }
}
