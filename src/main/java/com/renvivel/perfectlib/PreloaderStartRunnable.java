package com.renvivel.perfectlib;

/**
 * Completion action shared as one instance that logs when the id system finishes.
 */
public final class PreloaderStartRunnable implements RxFunctions.RxAction {
    public static final PreloaderStartRunnable INSTANCE = new PreloaderStartRunnable();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ContentPreloader.logIdSystemDone();
    }
}
