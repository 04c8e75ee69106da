/*
 * Stateless RxJava Action, shared through INSTANCE, whose run() only calls
 * SkuHandler.logSyncServerInternalEnd.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuFinishAction implements Action {

    public static final SkuFinishAction INSTANCE = new SkuFinishAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.logSyncServerInternalEnd();
    }
}
