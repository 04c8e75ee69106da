package com.renvivel.perfectlib;

/**
 * Delivers the created ring applier to the callback; the emitted item must be a RingApplierBase,
 * and the callback is invoked directly on whatever thread emits.
 */
public final class RingCreateSuccessConsumer implements RxFunctions.RxConsumer {
    public final GalreTiaApplier.CreateCallback callback;

    public RingCreateSuccessConsumer(GalreTiaApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static RxFunctions.RxConsumer create(GalreTiaApplier.CreateCallback createCallback) {
        return new RingCreateSuccessConsumer(createCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) {
        this.callback.onSuccess((RingApplierBase) obj);
    }
}
