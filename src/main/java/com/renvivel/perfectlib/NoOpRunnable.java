package com.renvivel.perfectlib;

/**
 * Shared action that does nothing, used where a completion action is required.
 */
public final class NoOpRunnable implements RxFunctions.RxAction {
    public static final NoOpRunnable instance = new NoOpRunnable();

    public static RxFunctions.RxAction getInstance() {
        return instance;
    }

    @Override
    public void run() {
        // No operation
    }
}
