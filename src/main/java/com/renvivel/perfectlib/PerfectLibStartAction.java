package com.renvivel.perfectlib;

/**
 * Stateless action that starts library logging; shared by every caller through INSTANCE.
 */
public final
class PerfectLibStartAction implements RxFunctions.RxAction {
    public static final PerfectLibStartAction INSTANCE;

    public PerfectLibStartAction() {
    }

    public static RxFunctions.RxAction getInstance() {
        return PerfectLibStartAction.INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.initLogging();
    }

    static {
        INSTANCE = new PerfectLibStartAction();
    }
}
