package com.renvivel.perfectlib;

/**
 * Forwards a creation error to the callback's onFailure.
 */
public final class CreateFailureConsumer2 implements RxFunctions.RxConsumer {
    public final PhotoHandAr.CreateCallback callback;
    public CreateFailureConsumer2(PhotoHandAr.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static RxFunctions.RxConsumer create(PhotoHandAr.CreateCallback createCallback) {
        return new CreateFailureConsumer2(createCallback);
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
