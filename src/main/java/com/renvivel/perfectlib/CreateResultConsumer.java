/*
 * Success consumer that passes each emitted android.util.Pair, with the create callback captured
 * at construction, to HandCam.notifyCreated.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateResultConsumer implements Consumer {
    public final HandCam.CreateCallback2 callback;

    public CreateResultConsumer(HandCam.CreateCallback2 createCallback2) {
        this.callback = createCallback2;
    }

    public static Consumer create(HandCam.CreateCallback2 createCallback2) {
        return new CreateResultConsumer(createCallback2);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The Pair is cast raw, so its element types are checked only where notifyCreated reads
        // them.
        HandCam.notifyCreated(this.callback, (Pair) obj);
    }
}
