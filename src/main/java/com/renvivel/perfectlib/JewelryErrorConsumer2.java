/*
 * Delivers a stream error from fetching the jewelry look list to
 * JewelryLookHandler.onGetListFailure, pairing the Throwable with the GetListCallback captured at
 * creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class JewelryErrorConsumer2 implements Consumer {
    public static Consumer create(LookHandler.GetListCallback callback) {
        return new JewelryErrorConsumer2(callback);
    }

    public final LookHandler.GetListCallback callback;

    public JewelryErrorConsumer2(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object e) throws Exception {
        // Called once per error signal; the cast relies on the value being a Throwable.
        JewelryLookHandler.onGetListFailure(callback, (Throwable) e);
    }
}
