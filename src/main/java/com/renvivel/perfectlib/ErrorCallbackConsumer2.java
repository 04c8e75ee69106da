/*
 * Routes an RxJava error signal to SkuHandler.failNeedUpdateByEffect together with the
 * CheckNeedToUpdateCallback bound at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer2 implements Consumer {

    public final SkuHandler.CheckNeedToUpdateCallback a;

    public ErrorCallbackConsumer2(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.a = checkNeedToUpdateCallback;
    }

    public static Consumer create(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new ErrorCallbackConsumer2(checkNeedToUpdateCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // Casts to Throwable, so this consumer belongs in an onError slot; any other item type
        // throws ClassCastException.
        SkuHandler.failNeedUpdateByEffect(this.a, (Throwable) obj);
    }
}
