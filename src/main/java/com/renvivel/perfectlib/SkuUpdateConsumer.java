/*
 * Success consumer that ignores the emitted item and calls SkuHandler.notifyNeedToUpdateSuccess
 * with a Map and callback captured at construction. The map is held by reference, so entries added
 * after construction but before accept runs are visible to that call.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.SkuHandler.CheckNeedToUpdateWithGuidsCallback;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuUpdateConsumer implements Consumer {
    public final Map map;
    public final CheckNeedToUpdateWithGuidsCallback callback;

    public SkuUpdateConsumer(Map map, CheckNeedToUpdateWithGuidsCallback checkNeedToUpdateWithGuidsCallback) {
        this.map = map;
        this.callback = checkNeedToUpdateWithGuidsCallback;
    }

    public static Consumer create(Map map, CheckNeedToUpdateWithGuidsCallback checkNeedToUpdateWithGuidsCallback) {
        return new SkuUpdateConsumer(map, checkNeedToUpdateWithGuidsCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.notifyNeedToUpdateSuccess(this.map, this.callback);
    }
}
