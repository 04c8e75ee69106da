/*
 * Error slot for BraceletVtoApplier creation. It hands each throwable straight to the stored
 * CreateCallback's onFailure, on whatever thread delivers the error.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.BraceletVtoApplier.CreateCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateFailureConsumer implements Consumer {
    public final CreateCallback callback;

    public CreateFailureConsumer(CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static Consumer create(CreateCallback createCallback) {
        return new CreateFailureConsumer(createCallback);
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
