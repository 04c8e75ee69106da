package com.renvivel.perfectlib;

/**
 * Delivers a ring creation error straight to callback.onFailure; the item must be a Throwable, and
 * no extra logging or mapping is done.
 */
public final class RingCreateErrorConsumer implements RxFunctions.RxConsumer {
    public final GalreTiaApplier.CreateCallback callback;

    public RingCreateErrorConsumer(GalreTiaApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static RxFunctions.RxConsumer create(GalreTiaApplier.CreateCallback createCallback) {
        return new RingCreateErrorConsumer(createCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
