package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.ModuleConfig;

/**
 * Stateless action, one shared instance.
 */
public final class SdkCleanupRunnable implements RxFunctions.RxAction {

    public static final SdkCleanupRunnable INSTANCE = new SdkCleanupRunnable();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        // Runs module version verification when the action fires.
        ModuleConfig.verifyModuleVersions();
    }
}
