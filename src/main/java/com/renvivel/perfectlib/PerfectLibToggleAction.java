package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class PerfectLibToggleAction implements RxFunctions.RxAction {
    /**
     * Binds the flag value to store when the action runs.
     */
    public static RxFunctions.RxAction create(boolean flag) {
        return new PerfectLibToggleAction(flag);
    }

    public final boolean flag;

    public PerfectLibToggleAction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void run() throws Exception {
        // The value is fixed at creation, so each run stores that same value.
        PerfectLib.setTutorialFinished(flag);
    }
}
