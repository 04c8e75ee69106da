/*
 * The error half of the look-info subscription. The stream's Throwable goes with the captured
 * callback to LookHandler.onGetLookInfosError, pairing with LookInfosConsumer, which sends
 * successful lists to onGetLookInfosSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookInfosErrorConsumer implements Consumer {
    public final LookHandler.GetLookInfosWithGuidsCallback callback;

    public LookInfosErrorConsumer(final LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback) {
        this.callback = getLookInfosWithGuidsCallback;
    }

    public static Consumer create(final LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback) {
        return new LookInfosErrorConsumer(getLookInfosWithGuidsCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        LookHandler.onGetLookInfosError(this.callback, (Throwable) o);
    }
}
