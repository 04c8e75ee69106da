/*
 * RxJava Consumer that calls SkuHandler.notifyCheckResult on each emission, using the map and
 * callback captured at construction.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class CheckUpdateConsumer2 implements Consumer
{
    public final Map map;
    public final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;
    
    public CheckUpdateConsumer2(final Map map, final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        this.map = map;
        this.callback = callback;
    }
    
    public static Consumer create(final Map map, final SkuHandler.CheckNeedToUpdateWithGuidsCallback checkNeedToUpdateWithGuidsCallback) {
        return new CheckUpdateConsumer2(map, checkNeedToUpdateWithGuidsCallback);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The emitted value is never read; each emission repeats the same call with the same
        // captured map and callback.
        SkuHandler.notifyCheckResult(this.map, this.callback);
    }
}
