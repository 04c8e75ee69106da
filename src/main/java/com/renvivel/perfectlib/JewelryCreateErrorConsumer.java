/*
 * Error handler for creating a jewelry applier. It casts the emitted error to Throwable and
 * forwards it straight to the stored CreateCallback's onFailure, on whatever thread calls this
 * consumer.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryCreateErrorConsumer implements Consumer {
    public final JewelryVtoApplier.CreateCallback callback;

    public JewelryCreateErrorConsumer(JewelryVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(JewelryVtoApplier.CreateCallback callback) {
        return new JewelryCreateErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) {
        callback.onFailure((Throwable) error);
    }
}
