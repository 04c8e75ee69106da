/*
 * Consumer binding one SkuHandler.CheckNeedToUpdateCallback; each emitted value is cast to Boolean
 * and passed with the callback to SkuHandler.notifyNeedUpdateByEffect.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuCheckUpdateConsumer implements Consumer {
    public final SkuHandler.CheckNeedToUpdateCallback callback;

    public SkuCheckUpdateConsumer(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.callback = checkNeedToUpdateCallback;
    }

    public static Consumer create(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new SkuCheckUpdateConsumer(checkNeedToUpdateCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // A null value passes through the cast unchanged; a non-Boolean one throws
        // ClassCastException.
        SkuHandler.notifyNeedUpdateByEffect(this.callback, (Boolean) obj);
    }
}
