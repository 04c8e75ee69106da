/*
 * Reactive consumer that, on any emitted value, calls PhotoHandAr.onRingSuccess with the
 * PhotoHandAr and DetectRingCallback captured when it was created.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DetectRingConsumer implements Consumer
{
    public final PhotoHandAr owner;
    public final PhotoHandAr.DetectRingCallback callback;
    public DetectRingConsumer(PhotoHandAr owner, PhotoHandAr.DetectRingCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(PhotoHandAr owner, PhotoHandAr.DetectRingCallback callback)
    {
        return new DetectRingConsumer(owner, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        // The emitted value itself is ignored; only its arrival triggers the call.
        PhotoHandAr.onRingSuccess(owner, callback);
    }
}
