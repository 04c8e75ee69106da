/*
 * Passes a stream error to NailLookHandler.onGetListFailure with the stored callback. The callback
 * type is declared on LookHandler, while the method that handles the error is on NailLookHandler.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class GetListErrorConsumer2 implements Consumer {
    public final LookHandler.GetListCallback callback;

    public GetListErrorConsumer2(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.GetListCallback callback) {
        return new GetListErrorConsumer2(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        NailLookHandler.onGetListFailure(callback, (Throwable) obj);
    }
}
