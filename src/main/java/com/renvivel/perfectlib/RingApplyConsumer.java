/*
 * Stateless shared consumer that ignores the emitted value and calls
 * GalreTiaApplier.prefetchRingAssets each time one arrives.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class RingApplyConsumer implements Consumer {

    public static final RingApplyConsumer INSTANCE = new RingApplyConsumer();

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        GalreTiaApplier.prefetchRingAssets();
    }
}
