package com.renvivel.perfectlib;

/**
 * Completion action shared as one instance that logs the end of a clear-all.
 */
public final class NailLookInitRunnable implements RxFunctions.RxAction {
    public static final NailLookInitRunnable INSTANCE = new NailLookInitRunnable();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        // Runs only on completion, so a failed clear is not logged here.
        NailLookHandler.logClearAllEnded();
    }
}
