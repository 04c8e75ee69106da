/*
 * Success handler that casts each emitted value to BaseNecklaceApplier and hands it directly to
 * the stored create callback's onSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateCallbackConsumer implements Consumer {
    public final AccessoryVtoApplier.CreateCallback callback;

    public CreateCallbackConsumer(AccessoryVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(AccessoryVtoApplier.CreateCallback callback) {
        return new CreateCallbackConsumer(callback);
    }

    @Override
    public void accept(Object value) {
        // accept declares no checked exception, so only an unchecked failure from onSuccess can
        // escape it.
        this.callback.onSuccess((BaseNecklaceApplier)value);
    }
}
