/*
 * Callable that captures a HandCam and two boolean flags and, when called, returns
 * HandCam.captureFramePair for those three values.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class HandCamCallable3 implements Callable {
    public final HandCam handCam;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public HandCamCallable3(HandCam handCam, boolean firstFlag, boolean secondFlag) {
        this.handCam = handCam;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public static Callable create(HandCam handCam, boolean firstFlag, boolean secondFlag) {
        return new HandCamCallable3(handCam, firstFlag, secondFlag);
    }

    @Override
    public final Object call() throws Exception {
        // The static helper takes the HandCam explicitly, so call only forwards the captured
        // fields in constructor order and does no work itself.
        return HandCam.captureFramePair(this.handCam, this.firstFlag, this.secondFlag);
    }
}
