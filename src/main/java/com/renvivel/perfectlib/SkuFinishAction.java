package com.renvivel.perfectlib;

/**
 * Stateless completion action, shared as a single instance.
 */
public final class SkuFinishAction implements RxFunctions.RxAction {

    public static final SkuFinishAction INSTANCE = new SkuFinishAction();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        // Runs once the sync stream completes.
        SkuHandler.logSyncServerInternalEnd();
    }
}
