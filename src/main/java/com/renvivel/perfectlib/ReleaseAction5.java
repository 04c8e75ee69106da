/*
 * Stateless shared Action whose run calls PlatformUtils.PlatformReleaser.release, so one instance
 * serves every caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseAction5 implements Action {
    public static final ReleaseAction5 INSTANCE = new ReleaseAction5();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        PlatformUtils.PlatformReleaser.release();
    }
}
