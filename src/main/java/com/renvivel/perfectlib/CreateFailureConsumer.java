package com.renvivel.perfectlib;

import com.renvivel.perfectlib.BraceletVtoApplier.CreateCallback;
import com.renvivel.perfectlib.RxCallbacks.RxConsumer;

/**
 * Routes a stream error to the create callback's onFailure; the callback is held as given and
 * never null-checked here.
 */
public final class CreateFailureConsumer implements RxConsumer {
    public final CreateCallback callback;

    public CreateFailureConsumer(CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static RxConsumer create(CreateCallback createCallback) {
        return new CreateFailureConsumer(createCallback);
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
