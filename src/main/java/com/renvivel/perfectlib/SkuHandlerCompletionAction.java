package com.renvivel.perfectlib;

/**
 * Stateless completion action that logs the end of the server list fetch; one shared instance
 * serves everyone.
 */
public final class SkuHandlerCompletionAction implements RxFunctions.RxAction {
    public static final SkuHandlerCompletionAction INSTANCE = new SkuHandlerCompletionAction();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.logGetListBySyncServerInternalEnd();
    }
}
