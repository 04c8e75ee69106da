package com.renvivel.perfectlib;

/**
 * Forwards an intensities lookup failure to PhotoMakeupInternal.onGetIntensitiesError with the
 * captured callback; a non-Throwable argument throws ClassCastException.
 */
public final class IntensitiesErrorConsumer2 implements RxFunctions.RxConsumer {
    public final VtoApplier.IntensitiesCallback callback;

    public IntensitiesErrorConsumer2(VtoApplier.IntensitiesCallback intensitiesCallback) {
        this.callback = intensitiesCallback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.IntensitiesCallback intensitiesCallback) {
        return new IntensitiesErrorConsumer2(intensitiesCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.onGetIntensitiesError(this.callback, (Throwable) obj);
    }
}
