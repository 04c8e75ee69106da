/*
 * Stateless Action shared as one INSTANCE. When run, it calls
 * SkuHandler.logGetListBySyncServerInternalEnd and takes no input.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuHandlerCompletionAction implements Action {
    public static final SkuHandlerCompletionAction INSTANCE = new SkuHandlerCompletionAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.logGetListBySyncServerInternalEnd();
    }
}
