package com.renvivel.perfectlib;

/**
 * Completion action that only logs the end of the internal product download; it runs on completion
 * and not on error.
 */
public final class SkuHandlerAction implements RxFunctions.RxAction {
    public static final SkuHandlerAction instance = new SkuHandlerAction();

    public static RxFunctions.RxAction getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxAction
    public final void run() throws Exception {
        SkuHandler.logDownloadProductsInternalEnd();
    }
}
