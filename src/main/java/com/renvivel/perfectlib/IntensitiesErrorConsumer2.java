/*
 * Error consumer for one VtoApplier.IntensitiesCallback: each received object is cast to Throwable
 * and forwarded, together with the callback, to PhotoMakeupInternal.onGetIntensitiesError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class IntensitiesErrorConsumer2 implements Consumer {
    public final VtoApplier.IntensitiesCallback callback;

    public IntensitiesErrorConsumer2(VtoApplier.IntensitiesCallback intensitiesCallback) {
        this.callback = intensitiesCallback;
    }

    public static Consumer create(VtoApplier.IntensitiesCallback intensitiesCallback) {
        return new IntensitiesErrorConsumer2(intensitiesCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // Because of this cast, a non-Throwable emission fails with ClassCastException.
        PhotoMakeupInternal.onGetIntensitiesError(this.callback, (Throwable) obj);
    }
}
