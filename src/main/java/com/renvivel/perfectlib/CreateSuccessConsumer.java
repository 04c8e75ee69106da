/*
 * Delivers a VtoApplier emitted by a reactive stream straight to CreateCallback.onSuccess. The
 * callback is captured at creation and runs on the thread the stream emits on.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateSuccessConsumer implements Consumer {

    public final VtoApplier.CreateCallback callback;

    public static Consumer create(VtoApplier.CreateCallback callback) {
        return new CreateSuccessConsumer(callback);
    }

    public CreateSuccessConsumer(VtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onSuccess((VtoApplier) obj);
    }
}
