/*
 * Ignores whatever value it receives and calls BraceletVtoApplier.resetState(); since it holds no
 * state, one shared instance is handed out by getInstance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class BraceletResetConsumer implements Consumer {
    public static final BraceletResetConsumer instance = new BraceletResetConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BraceletVtoApplier.resetState();
    }
}
