package com.renvivel.perfectlib;

/**
 * Stateless consumer that logs the HandCam release; the emitted value is ignored.
 */
public final class HandCamResetConsumer implements RxFunctions.RxConsumer {
    public static final HandCamResetConsumer INSTANCE = new HandCamResetConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object input) throws Exception {
        HandCam.logReleased();
    }
}
