package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Adapts an Consumer error signal to the accessory create callback; the incoming object must be
 * a Throwable or the cast fails with ClassCastException.
 */
public final class CreateFailureConsumer3 implements Consumer {
    public final AccessoryVtoApplier.CreateCallback callback;

    public CreateFailureConsumer3(AccessoryVtoApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static Consumer create(AccessoryVtoApplier.CreateCallback createCallback) {
        return new CreateFailureConsumer3(createCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
