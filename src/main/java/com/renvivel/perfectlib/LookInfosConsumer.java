/*
 * The success half of a look-info subscription. Each emitted list goes with the captured callback
 * to LookHandler.onGetLookInfosSuccess, while LookInfosErrorConsumer, built from the same callback
 * type, handles the failure path.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookInfosConsumer implements Consumer {
    public final LookHandler.GetLookInfosWithGuidsCallback callback;

    public LookInfosConsumer(final LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback) {
        this.callback = getLookInfosWithGuidsCallback;
    }

    public static Consumer create(final LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback) {
        return new LookInfosConsumer(getLookInfosWithGuidsCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        LookHandler.onGetLookInfosSuccess(this.callback, (List) o);
    }
}
