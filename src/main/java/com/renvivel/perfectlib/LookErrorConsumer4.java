/*
 * Error consumer that casts each received value to Throwable and passes it with the captured
 * GetListCallback to LookHandler.onGetListError; it holds nothing else.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookErrorConsumer4 implements Consumer {
    public final LookHandler.GetListCallback callback;

    public LookErrorConsumer4(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.GetListCallback callback) {
        return new LookErrorConsumer4(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LookHandler.onGetListError(this.callback, (Throwable) obj);
    }
}
