/*
 * Completes a HandCam release step inside a stream. Each emitted value is cast to String and
 * passed with the captured camera to HandCam.finishRelease, whose return value becomes the output.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class HandCamHandleFunction implements Function {
    public static Function create(HandCam cam) {
        return new HandCamHandleFunction(cam);
    }

    public final HandCam cam;

    public HandCamHandleFunction(HandCam cam) {
        this.cam = cam;
    }

    @Override
    public final Object apply(Object handle) throws Exception {
        return HandCam.finishRelease(cam, (String) handle);
    }
}
