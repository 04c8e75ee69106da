/*
 * Forwards a Throwable emitted by a reactive stream to VtoPattern.PatternMajor.notifyError, along
 * with the VtoObject.Callback captured at creation. The consumer keeps no other state.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PatternErrorConsumer implements Consumer {

    public final VtoObject.Callback callback;

    public static Consumer create(VtoObject.Callback callback) {
        return new PatternErrorConsumer(callback);
    }

    public PatternErrorConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        VtoPattern.PatternMajor.notifyError(this.callback, (Throwable) obj);
    }
}
