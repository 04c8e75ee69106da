package com.renvivel.perfectlib;

/**
 * Stateless action that logs the end of clear-all.
 */
public final class SkuPrepareAction implements RxFunctions.RxAction {
    public static final SkuPrepareAction INSTANCE = new SkuPrepareAction();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        // Logging only; it has no effect on the stream.
        SkuHandler.logClearAllEnded();
    }
}
