package com.renvivel.perfectlib;

/**
 * Stateless action that releases the platform resources; shared through INSTANCE.
 */
public final
class LibraryCleanupAction2 implements RxFunctions.RxAction {
    public static final LibraryCleanupAction2 INSTANCE;

    public LibraryCleanupAction2() {
    }

    public static RxFunctions.RxAction getInstance() {
        return LibraryCleanupAction2.INSTANCE;
    }

    @Override
    public final void run() {
        LibraryLifecycle.PlatformReleaser.release();
    }

    static {
        INSTANCE = new LibraryCleanupAction2();
    }
}
