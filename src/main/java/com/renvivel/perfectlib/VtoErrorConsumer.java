/*
 * Error handler that casts each accepted value to Throwable and passes it, with the captured
 * VtoObject.Callback, to VtoPalette.PatternsTask.onPatternsError; it stores nothing else.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoErrorConsumer implements Consumer {

    public final VtoObject.Callback callback;

    public VtoErrorConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoErrorConsumer(callback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        VtoPalette.PatternsTask.onPatternsError(this.callback, (Throwable) obj);
    }
}
