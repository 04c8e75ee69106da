/*
 * Stateless shared Action whose run only calls SkuHandler.logClearAllEnded, and it receives no
 * stream items.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuPrepareAction implements Action {
    public static final SkuPrepareAction INSTANCE = new SkuPrepareAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.logClearAllEnded();
    }
}
