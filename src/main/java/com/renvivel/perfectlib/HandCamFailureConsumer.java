/*
 * RxJava Consumer that reports each received Throwable straight to the captured
 * HandCam.CreateCallback through onFailure, with no other handling.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class HandCamFailureConsumer implements Consumer
{
    public final HandCam.CreateCallback callback;
    
    public HandCamFailureConsumer(final HandCam.CreateCallback callback) {
        this.callback = callback;
    }
    
    public static Consumer create(final HandCam.CreateCallback createCallback) {
        return new HandCamFailureConsumer(createCallback);
    }
    
    @Override
    public final void accept(final Object o) {
        // A null callback would throw NullPointerException here.
        this.callback.onFailure((Throwable)o);
    }
}
