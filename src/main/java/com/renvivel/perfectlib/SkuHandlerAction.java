/*
 * Shared stateless Action whose run calls SkuHandler.logDownloadProductsInternalEnd each time it
 * is invoked, taking no input and producing no value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuHandlerAction implements Action {
    public static final SkuHandlerAction instance = new SkuHandlerAction();

    public static Action getInstance() {
        return instance;
    }

    @Override // Action
    public final void run() throws Exception {
        SkuHandler.logDownloadProductsInternalEnd();
    }
}
