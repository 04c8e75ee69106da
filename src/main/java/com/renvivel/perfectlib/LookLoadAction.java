package com.renvivel.perfectlib;

/**
 * Stateless completion action, shared as one INSTANCE, that logs the end of clear-all.
 */
public final class LookLoadAction implements RxFunctions.RxAction {
    public static final LookLoadAction INSTANCE = new LookLoadAction();

    public static RxFunctions.RxAction instance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        LookHandler.logClearAllEnd();
    }
}
