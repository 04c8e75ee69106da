/*
 * Consumer that casts each emitted value to WatchVtoApplierBase and passes it to onSuccess of the
 * captured CreateCallback; a value of any other type fails the cast before the callback runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateSuccessConsumer2 implements Consumer {

    public final WatchVtoApplier.CreateCallback callback;

    public CreateSuccessConsumer2(WatchVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(WatchVtoApplier.CreateCallback createCallback) {
        return new CreateSuccessConsumer2(createCallback);
    }

    @Override
    public void accept(Object val) {
        callback.onSuccess((WatchVtoApplierBase) val);
    }
}
