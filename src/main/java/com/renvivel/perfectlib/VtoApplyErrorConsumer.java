/*
 * Error Consumer for one photo-makeup apply session. Each Throwable, together with the captured
 * VtoTarget and ApplyCallback, goes to PhotoMakeupInternal.onMapSkusFailed. The constructor takes
 * the target first and the callback second, and accept forwards them in that order with the error
 * last.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoApplyErrorConsumer implements Consumer {
    public final VtoApplier.ApplyCallback callback;
    public final ApplySessions.VtoTarget session;

    public VtoApplyErrorConsumer(ApplySessions.VtoTarget vtoTarget, VtoApplier.ApplyCallback applyCallback) {
        this.session = vtoTarget;
        this.callback = applyCallback;
    }

    public static Consumer create(ApplySessions.VtoTarget vtoTarget, VtoApplier.ApplyCallback applyCallback) {
        return new VtoApplyErrorConsumer(vtoTarget, applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.onMapSkusFailed(this.session, this.callback, (Throwable) obj);
    }
}
