/*
 * An RxJava Consumer for errors. Each Throwable it receives is passed to
 * NailLookHandler.notifyCheckError together with the captured check-need-to-update callback.
 * Although the callback type belongs to LookHandler, the nail handler does the reporting.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer2 implements Consumer {
    public final void accept(Object object) throws Exception {
        NailLookHandler.notifyCheckError(callback, (Throwable)object);
    }

    public static Consumer create(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new UpdateErrorConsumer2(checkNeedToUpdateCallback);
    }

    public UpdateErrorConsumer2(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        callback = checkNeedToUpdateCallback;
    }

    public final LookHandler.CheckNeedToUpdateCallback callback;
}
