package com.renvivel.perfectlib;

/**
 * Shared action run when deleting looks completes successfully.
 */
public final class LookResetAction implements RxFunctions.RxAction {
    public static final LookResetAction instance = new LookResetAction();

    public static RxFunctions.RxAction getInstance() {
        return instance;
    }

    @Override
    public final void run() throws Exception {
        LookHandler.onDeleteLooksSuccess();
    }
}
