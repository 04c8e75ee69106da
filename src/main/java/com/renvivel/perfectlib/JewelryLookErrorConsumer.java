/*
 * Stateless Rx error consumer that casts each received item to Throwable and passes it to
 * JewelryLookHandler.onClearAllFailure; getInstance always returns the same shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryLookErrorConsumer implements Consumer {
    public static final JewelryLookErrorConsumer INSTANCE = new JewelryLookErrorConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object p) throws Exception {
        JewelryLookHandler.onClearAllFailure((Throwable) p);
    }
}
