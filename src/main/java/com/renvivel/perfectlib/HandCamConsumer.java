package com.renvivel.perfectlib;

/**
 * Ignores the emitted value and only signals that the captured camera took a picture.
 */
public final class HandCamConsumer implements RxFunctions.RxConsumer {
    public final void accept(Object object) throws Exception {
        HandCam.notifyPictureTaken(cam);
    }

    public static RxFunctions.RxConsumer create(HandCam handCam) {
        return new HandCamConsumer(handCam);
    }

    public HandCamConsumer(HandCam handCam) {
        cam = handCam;
    }

    public final HandCam cam;
}
