/*
 * Consumer that routes each emitted Throwable, with a VtoObject.Callback, to
 * VtoDetail.EarringsDetail.onPatternsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoErrorConsumer5 implements Consumer {
    public final VtoObject.Callback callback;

    public VtoErrorConsumer5(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoErrorConsumer5(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // It pairs with VtoSuccessConsumer, which takes the same callback type for the success
        // path.
        VtoDetail.EarringsDetail.onPatternsError(callback, (Throwable) it);
    }
}
