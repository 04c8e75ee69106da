/*
 * Error path for an intensities request. The emitted value is cast to Throwable and handed, with
 * the captured IntensitiesCallback, to MakeupCamInternal.onIntensitiesFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class IntensitiesErrorConsumer implements Consumer {
    public final VtoApplier.IntensitiesCallback callback;

    public IntensitiesErrorConsumer(VtoApplier.IntensitiesCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.IntensitiesCallback callback) {
        return new IntensitiesErrorConsumer(callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        MakeupCamInternal.onIntensitiesFailure(callback, (Throwable) throwable);
    }
}
