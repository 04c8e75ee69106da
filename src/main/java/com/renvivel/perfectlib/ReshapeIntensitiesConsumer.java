/*
 * RxJava error consumer that routes each throwable to
 * PhotoMakeupInternal.onGetReshapeIntensitiesError with the reshape intensities callback captured
 * at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ReshapeIntensitiesConsumer implements Consumer {
    public final VtoApplier.ReshapeIntensitiesCallback callback;

    public ReshapeIntensitiesConsumer(VtoApplier.ReshapeIntensitiesCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ReshapeIntensitiesCallback callback) {
        return new ReshapeIntensitiesConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The value must be a Throwable, or the cast throws ClassCastException before the callback
        // is reached.
        PhotoMakeupInternal.onGetReshapeIntensitiesError(this.callback, (Throwable) obj);
    }
}
