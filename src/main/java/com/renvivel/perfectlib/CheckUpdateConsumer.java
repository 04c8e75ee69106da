/*
 * Forwards an error emitted by an Rx stream to JewelryLookHandler.onCheckNeedToUpdateFailure,
 * together with the CheckNeedToUpdateCallback captured at construction. The value is cast to
 * Throwable, so this must be used only as an error consumer.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CheckUpdateConsumer implements Consumer {
    public final LookHandler.CheckNeedToUpdateCallback callback;

    public CheckUpdateConsumer(LookHandler.CheckNeedToUpdateCallback callback) {     this.callback = callback;
    }

    public static Consumer create(LookHandler.CheckNeedToUpdateCallback callback) {
        return new CheckUpdateConsumer(callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        JewelryLookHandler.onCheckNeedToUpdateFailure(callback, (Throwable) throwable);
    }
}
