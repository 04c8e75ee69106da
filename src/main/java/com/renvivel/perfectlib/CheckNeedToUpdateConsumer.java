/*
 * Bridges a stream's Boolean result to SkuHandler.notifyNeedToUpdate, passing along the callback
 * captured at creation. The emitted item must be a Boolean, because it is cast before the call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CheckNeedToUpdateConsumer implements Consumer {

    public final SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback;

    public static Consumer create(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new CheckNeedToUpdateConsumer(checkNeedToUpdateCallback);
    }

    public CheckNeedToUpdateConsumer(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.checkNeedToUpdateCallback = checkNeedToUpdateCallback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.notifyNeedToUpdate(this.checkNeedToUpdateCallback, (Boolean) obj);
    }
}
