/*
 * Stateless Action held as one shared instance. Running it calls
 * HttpPlatform.PlatformReleaser.release, so it can be attached wherever an RxJava Action is
 * accepted.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseAction7 implements Action {
    public static final ReleaseAction7 INSTANCE = new ReleaseAction7();

    public ReleaseAction7() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        HttpPlatform.PlatformReleaser.release();
    }
}
