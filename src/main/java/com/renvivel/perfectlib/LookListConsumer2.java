package com.renvivel.perfectlib;

import java.util.List;

/**
 * Success consumer that delivers the fetched List to the look list callback.
 */
public final class LookListConsumer2 implements RxFunctions.RxConsumer {
    public final LookHandler.GetListCallback callback;

    public LookListConsumer2(LookHandler.GetListCallback getListCallback) {
        this.callback = getListCallback;
    }

    public static RxFunctions.RxConsumer create(LookHandler.GetListCallback getListCallback) {
        return new LookListConsumer2(getListCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LookHandler.onGetListSuccess(this.callback, (List) obj);
    }
}
