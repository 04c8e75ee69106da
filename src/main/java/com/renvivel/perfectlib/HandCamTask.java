/*
 * Callable that wraps HandCam.releaseInstance for one camera, so the release happens only when
 * call is invoked and its return value becomes the call's result.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class HandCamTask implements Callable {
    public final HandCam cam;

    public HandCamTask(HandCam cam) {
        this.cam = cam;
    }

    public static Callable create(HandCam cam) {
        return new HandCamTask(cam);
    }

    @Override
    public final Object call() throws Exception {
        return HandCam.releaseInstance(cam);
    }
}
