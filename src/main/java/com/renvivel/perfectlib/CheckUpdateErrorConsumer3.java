/*
 * Error consumer for the check-need-to-update flow. It casts each stream error to Throwable and
 * passes it, with the callback captured at creation, to SkuHandler.failCheckNeedToUpdateWithGuids.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CheckUpdateErrorConsumer3 implements Consumer {
    public final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;

    public CheckUpdateErrorConsumer3(SkuHandler.CheckNeedToUpdateWithGuidsCallback checkNeedToUpdateWithGuidsCallback) {
        this.callback = checkNeedToUpdateWithGuidsCallback;
    }

    public static Consumer create(SkuHandler.CheckNeedToUpdateWithGuidsCallback checkNeedToUpdateWithGuidsCallback) {
        return new CheckUpdateErrorConsumer3(checkNeedToUpdateWithGuidsCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // No logic lives here, so any change to how the failure is reported belongs in that static
        // method.
        SkuHandler.failCheckNeedToUpdateWithGuids(this.callback, (Throwable) obj);
    }
}
