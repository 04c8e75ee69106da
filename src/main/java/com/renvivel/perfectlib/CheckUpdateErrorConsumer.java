/*
 * Adapts a reactive error Consumer: it passes the received Throwable, with the stored check-update
 * callback, to LookHandler.onCheckNeedToUpdateWithGuidsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CheckUpdateErrorConsumer implements Consumer {
    public final LookHandler.CheckNeedToUpdateWithGuidsCallback callback;

    public CheckUpdateErrorConsumer(LookHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        return new CheckUpdateErrorConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value that is not a Throwable fails the cast with ClassCastException before the
        // handler runs.
        LookHandler.onCheckNeedToUpdateWithGuidsError(callback, (Throwable) obj);
    }
}
