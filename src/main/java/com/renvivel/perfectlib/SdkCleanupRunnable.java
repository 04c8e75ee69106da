/*
 * Stateless RxJava Action shared through INSTANCE; each run() calls
 * ModuleConfig.verifyModuleVersions and does nothing else.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SdkCleanupRunnable implements Action {

    public static final SdkCleanupRunnable INSTANCE = new SdkCleanupRunnable();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        ModuleConfig.verifyModuleVersions();
    }
}
