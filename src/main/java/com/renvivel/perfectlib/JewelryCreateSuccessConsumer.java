/*
 * Hands a jewelry applier emitted by a reactive stream to
 * JewelryVtoApplier.CreateCallback.onSuccess. The emitted item must be an AbstractJewelryApplier,
 * since it is cast before the callback runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryCreateSuccessConsumer implements Consumer {

    public final JewelryVtoApplier.CreateCallback callback;

    public static Consumer create(JewelryVtoApplier.CreateCallback callback) {
        return new JewelryCreateSuccessConsumer(callback);
    }

    public JewelryCreateSuccessConsumer(JewelryVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onSuccess((AbstractJewelryApplier) obj);
    }
}
