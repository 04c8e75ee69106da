package com.renvivel.perfectlib;

/**
 * Stateless action, so one shared instance serves every subscriber.
 */
public final class ReleaseAction5 implements RxFunctions.RxAction {
    public static final ReleaseAction5 INSTANCE = new ReleaseAction5();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        // Runs the platform release step when the stream finishes.
        PlatformUtils.PlatformReleaser.release();
    }
}
