/*
 * Stateless singleton Consumer. It casts each emitted value to Boolean and passes it to
 * ProductMaskHelper.logNeedToUpdate, and getInstance always returns the same INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer {
    public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ProductMaskHelper.logNeedToUpdate((Boolean) obj);
    }
}
