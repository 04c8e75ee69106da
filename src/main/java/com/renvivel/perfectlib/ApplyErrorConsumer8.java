/*
 * Routes a stream error to MakeupCamInternal.onMappingError, together with the VTO target and
 * apply callback captured at creation, so an RxJava error consumer can reach a static handler that
 * needs both.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorConsumer8 implements Consumer {
    public final ApplyTargets.VtoTarget owner;
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer8(ApplyTargets.VtoTarget vtoTarget, VtoApplier.ApplyCallback applyCallback) {
        this.owner = vtoTarget;
        this.callback = applyCallback;
    }

    public static Consumer create(ApplyTargets.VtoTarget vtoTarget, VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorConsumer8(vtoTarget, applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The item is cast to Throwable, so this consumer belongs in the error slot of a
        // subscription.
        MakeupCamInternal.onMappingError(this.owner, this.callback, (Throwable) obj);
    }
}
