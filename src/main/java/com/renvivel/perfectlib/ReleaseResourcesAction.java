package com.renvivel.perfectlib;

/**
 * Stateless action that releases all platform resources when it runs.
 */
public final class ReleaseResourcesAction implements RxInterfaces.RxAction {

    public static final ReleaseResourcesAction INSTANCE = new ReleaseResourcesAction();

    public static RxInterfaces.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        ResourceUtils.PlatformReleaser.releaseAll();
    }
}
