/*
 * Stateless Action, shared as one instance, whose run calls
 * ResourceUtils.PlatformReleaser.releaseAll so a reactive stream can invoke the release as a
 * callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseResourcesAction implements Action {

    public static final ReleaseResourcesAction INSTANCE = new ReleaseResourcesAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        ResourceUtils.PlatformReleaser.releaseAll();
    }
}
