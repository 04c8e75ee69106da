/*
 * Reactive error consumer that captures a PhotoHandAr and its watch-detection callback. It passes
 * each failure to PhotoHandAr.onWatchFailure with both of them.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Consumer for error of detectWatch
 */
public final class DetectWatchErrorConsumer implements Consumer
{

    public final PhotoHandAr photoHandAr;
    public final PhotoHandAr.DetectWatchCallback callback;

    public DetectWatchErrorConsumer(PhotoHandAr p, PhotoHandAr.DetectWatchCallback c)
    {
        photoHandAr = p;
        callback = c;
    }

    public static Consumer create(PhotoHandAr handAr, PhotoHandAr.DetectWatchCallback c)
    {
        return new DetectWatchErrorConsumer(handAr, c);
    }

    @Override
    public void accept(Object x) throws Exception
    {
        // Both captured references go through as given; the constructor does not check them for
        // null. The received value must be a Throwable.
        PhotoHandAr.onWatchFailure(photoHandAr, callback, (Throwable) x);
    }

}
