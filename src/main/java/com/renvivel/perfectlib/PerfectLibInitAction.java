package com.renvivel.perfectlib;

/**
 * Shared action that releases the tutorial handler when run.
 */
public final class PerfectLibInitAction implements RxFunctions.RxAction {
    public static final PerfectLibInitAction INSTANCE = new PerfectLibInitAction();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.releaseTutorialHandler();
    }
}
