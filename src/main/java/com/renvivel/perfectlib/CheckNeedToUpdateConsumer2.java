/*
 * Consumer that binds one LookHandler.CheckNeedToUpdateCallback and, for each emitted value, casts
 * it to Boolean and passes the callback and that flag to NailLookHandler.onCheckUpdateSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CheckNeedToUpdateConsumer2 implements Consumer {
    public final LookHandler.CheckNeedToUpdateCallback callback;

    public CheckNeedToUpdateConsumer2(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.callback = checkNeedToUpdateCallback;
    }

    public static Consumer create(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new CheckNeedToUpdateConsumer2(checkNeedToUpdateCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // A non-Boolean emission fails here with ClassCastException before the callback is
        // reached.
        NailLookHandler.onCheckUpdateSuccess(this.callback, (Boolean) obj);
    }
}
