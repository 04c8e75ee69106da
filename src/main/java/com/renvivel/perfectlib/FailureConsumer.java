/*
 * Error consumer that calls onFailure on the captured nail applier create callback with each
 * stream error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class FailureConsumer implements Consumer {
    public final NailVtoApplier.CreateCallback callback;

    public FailureConsumer(NailVtoApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static Consumer create(NailVtoApplier.CreateCallback createCallback) {
        return new FailureConsumer(createCallback);
    }

    @Override
    public void accept(Object obj) {
        // This consumer calls the callback directly instead of going through a static helper, and
        // its accept declares no checked exception.
        this.callback.onFailure((Throwable) obj);
    }
}
