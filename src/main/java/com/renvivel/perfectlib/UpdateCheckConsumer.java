/*
 * Success handler for an update check. Each accepted value is cast to Boolean and passed, with the
 * captured callback, to LookHandler.onCheckNeedToUpdateSuccess; a null passes the cast, while a
 * non-Boolean throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class UpdateCheckConsumer implements Consumer {

    public final LookHandler.CheckNeedToUpdateCallback callback;

    public UpdateCheckConsumer(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.callback = checkNeedToUpdateCallback;
    }

    public static Consumer create(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new UpdateCheckConsumer(checkNeedToUpdateCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LookHandler.onCheckNeedToUpdateSuccess(this.callback, (Boolean) obj);
    }
}
