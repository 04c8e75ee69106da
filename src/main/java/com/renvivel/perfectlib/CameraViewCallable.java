/*
 * Defers building a HandCam from the captured camera view until call() runs. This lets the
 * creation be scheduled as a Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class CameraViewCallable implements Callable {
    public static Callable create(CameraView cameraView) {
        return new CameraViewCallable(cameraView);
    }

    public final CameraView cameraView;

    public CameraViewCallable(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final Object call() throws Exception {
        return HandCam.createFromView(cameraView);
    }
}
