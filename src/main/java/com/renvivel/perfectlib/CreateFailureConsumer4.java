/*
 * Consumer that forwards each emitted Throwable directly to onFailure of the
 * WatchVtoApplier.CreateCallback captured at construction, without wrapping, so the callback
 * receives the original error object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateFailureConsumer4 implements Consumer {

    public final WatchVtoApplier.CreateCallback callback;

    public CreateFailureConsumer4(WatchVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(WatchVtoApplier.CreateCallback callback) {
        return new CreateFailureConsumer4(callback);
    }


    @Override
    public void accept(Object throwable) {
        this.callback.onFailure((Throwable) throwable);
    }
}
