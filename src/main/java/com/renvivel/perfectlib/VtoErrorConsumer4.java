/*
 * Error consumer that forwards each emitted Throwable, with the VtoObject.Callback captured at
 * construction, to VtoDetail.CallbackHandler.onPatternsError, so the callback learns of failures
 * from the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoErrorConsumer4 implements Consumer {

    public final VtoObject.Callback callback;

    public VtoErrorConsumer4(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoErrorConsumer4(callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        VtoDetail.CallbackHandler.onPatternsError(this.callback, (Throwable) error);
    }
}
