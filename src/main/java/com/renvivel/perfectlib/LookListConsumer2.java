/*
 * Success consumer for the look list request: every emitted List is passed, with the captured
 * GetListCallback, to LookHandler.onGetListSuccess.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookListConsumer2 implements Consumer {
    public final LookHandler.GetListCallback callback;

    public LookListConsumer2(LookHandler.GetListCallback getListCallback) {
        this.callback = getListCallback;
    }

    public static Consumer create(LookHandler.GetListCallback getListCallback) {
        return new LookListConsumer2(getListCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw List cast checks no element types, so a wrong element type surfaces only where
        // the list's elements are read.
        LookHandler.onGetListSuccess(this.callback, (List) obj);
    }
}
