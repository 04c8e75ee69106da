package com.renvivel.perfectlib;

/**
 * Consumer for error of detectWatch
 */
public final class DetectWatchErrorConsumer implements RxFunctions.RxConsumer
{

    public final PhotoHandAr photoHandAr;
    public final PhotoHandAr.DetectWatchCallback callback;

    public DetectWatchErrorConsumer(PhotoHandAr p, PhotoHandAr.DetectWatchCallback c)
    {
        photoHandAr = p;
        callback = c;
    }

    public static RxFunctions.RxConsumer create(PhotoHandAr handAr, PhotoHandAr.DetectWatchCallback c)
    {
        return new DetectWatchErrorConsumer(handAr, c);
    }

    @Override
    public void accept(Object x) throws Exception
    {
        PhotoHandAr.onWatchFailure(photoHandAr, callback, (Throwable) x);
    }

}
