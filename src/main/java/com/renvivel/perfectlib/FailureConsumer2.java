/*
 * Consumer that casts each received value to Throwable and hands it straight to the captured
 * HandCam.CreateCallback2.onFailure, with no logging or thread switch.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class FailureConsumer2 implements Consumer {
    public final HandCam.CreateCallback2 callback;

    public FailureConsumer2(HandCam.CreateCallback2 callback) {
        this.callback = callback;
    }

    public static Consumer create(HandCam.CreateCallback2 callback) {
        return new FailureConsumer2(callback);
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
