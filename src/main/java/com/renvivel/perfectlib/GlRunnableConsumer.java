/*
 * Consumer that takes each Runnable from a stream and hands it to runOnGLThread on the captured
 * MakeupCam.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.MakeupCam;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class GlRunnableConsumer implements Consumer {
    public final MakeupCam camera;
    public GlRunnableConsumer(MakeupCam makeupCam) {
        this.camera = makeupCam;
    }

    public static Consumer create(MakeupCam makeupCam) {
        return new GlRunnableConsumer(makeupCam);
    }

    @Override
    public final void accept(Object obj) {
        // The item must be a Runnable; when it actually executes is up to runOnGLThread.
        this.camera.runOnGLThread((Runnable) obj);
    }
}
