package com.renvivel.perfectlib;

import java.util.List;

/**
 * Passes the emitted look list to the jewelry look handler's success path.
 */
public final class LookListSuccessConsumer implements RxFunctions.RxConsumer {
    public final LookHandler.GetListCallback callback;

    public LookListSuccessConsumer(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(LookHandler.GetListCallback callback) {
        return new LookListSuccessConsumer(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The upstream must emit a List.
        JewelryLookHandler.onGetListSuccess(callback, (List) it);
    }
}
