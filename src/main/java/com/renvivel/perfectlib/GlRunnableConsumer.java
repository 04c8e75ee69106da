package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.MakeupCam;

/**
 * Posts each received Runnable to the camera's GL thread. Any other item type fails the cast.
 */
public final class GlRunnableConsumer implements RxFunctions.RxConsumer {
    public final MakeupCam camera;
    public GlRunnableConsumer(MakeupCam makeupCam) {
        this.camera = makeupCam;
    }

    public static RxFunctions.RxConsumer create(MakeupCam makeupCam) {
        return new GlRunnableConsumer(makeupCam);
    }

    @Override
    public final void accept(Object obj) {
        this.camera.runOnGLThread((Runnable) obj);
    }
}
