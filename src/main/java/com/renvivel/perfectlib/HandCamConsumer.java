/*
 * An RxJava Consumer bound to one HandCam. It ignores each accepted item and calls
 * HandCam.notifyPictureTaken for that camera, so the content of the emitted value never matters.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class HandCamConsumer implements Consumer {
    public final void accept(Object object) throws Exception {
        HandCam.notifyPictureTaken(cam);
    }

    public static Consumer create(HandCam handCam) {
        return new HandCamConsumer(handCam);
    }

    public HandCamConsumer(HandCam handCam) {
        cam = handCam;
    }

    public final HandCam cam;
}
