/*
 * Shared Consumer that ignores its input and calls SkuHandler.refreshSkuSets each time an item
 * arrives; any exception escapes accept.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetsRefresher implements Consumer {

    public static final SkuSetsRefresher instance = new SkuSetsRefresher();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.refreshSkuSets();
    }
}
