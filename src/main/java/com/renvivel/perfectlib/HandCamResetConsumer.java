/*
 * Stateless Rx consumer that ignores the emitted value and only calls HandCam.logReleased, so it
 * can be attached to a stream of any item type as a side effect.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class HandCamResetConsumer implements Consumer {
    public static final HandCamResetConsumer INSTANCE = new HandCamResetConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object input) throws Exception {
        HandCam.logReleased();
    }
}
