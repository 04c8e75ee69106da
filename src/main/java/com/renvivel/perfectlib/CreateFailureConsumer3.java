package com.renvivel.perfectlib;

/**
 * Adapts an RxConsumer error signal to the accessory create callback; the incoming object must be
 * a Throwable or the cast fails with ClassCastException.
 */
public final class CreateFailureConsumer3 implements RxFunctions.RxConsumer {
    public final AccessoryVtoApplier.CreateCallback callback;

    public CreateFailureConsumer3(AccessoryVtoApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static RxFunctions.RxConsumer create(AccessoryVtoApplier.CreateCallback createCallback) {
        return new CreateFailureConsumer3(createCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
