/*
 * RxJava Consumer that, on each emission, calls MakeupCamInternal.onIntensitiesSet with the
 * VtoApplier.ApplyCallback captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class VtoApplyCallbackConsumer implements Consumer
{
    public final VtoApplier.ApplyCallback callback;
    
    public VtoApplyCallbackConsumer(final VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }
    
    public static Consumer create(final VtoApplier.ApplyCallback applyCallback) {
        return new VtoApplyCallbackConsumer(applyCallback);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The emitted value is never read.
        MakeupCamInternal.onIntensitiesSet(this.callback);
    }
}
