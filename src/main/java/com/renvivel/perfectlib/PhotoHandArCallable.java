package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Defers PhotoHandAr.releaseResources behind a Callable. The PhotoHandAr is bound at construction,
 * and the release happens only when call() runs, with its result returned.
 */
public final class PhotoHandArCallable implements Callable
{
    public final PhotoHandAr photoHandAr;

    public PhotoHandArCallable(PhotoHandAr photoHandAr)
    {
        this.photoHandAr = photoHandAr;
    }

    public static Callable create(PhotoHandAr photoHandAr)
    {
        return new PhotoHandArCallable(photoHandAr);
    }

    @Override
    public Object call() throws Exception
    {
        // Any exception thrown by releaseResources propagates out of call().
        return PhotoHandAr.releaseResources(photoHandAr);
    }
}
