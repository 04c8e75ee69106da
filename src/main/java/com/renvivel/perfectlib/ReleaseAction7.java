package com.renvivel.perfectlib;

/**
 * Shared action that releases the HTTP platform when run.
 */
public final class ReleaseAction7 implements RxFunctions.RxAction {
    public static final ReleaseAction7 INSTANCE = new ReleaseAction7();

    public ReleaseAction7() {
    }

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        HttpPlatform.PlatformReleaser.release();
    }
}
