/*
 * Defers PhotoHandAr.startDetection on the captured bitmap until call() runs, so detection starts
 * on the executing thread.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public final class PhotoArCallable implements Callable {
    public final PhotoHandAr photoHandAr;
    public final Bitmap bitmap;

    public PhotoArCallable(PhotoHandAr photoHandAr, Bitmap bitmap) {
        this.photoHandAr = photoHandAr;
        this.bitmap = bitmap;
    }

    public static Callable create(PhotoHandAr photoHandAr, Bitmap bitmap) {
        return new PhotoArCallable(photoHandAr, bitmap);
    }

    @Override
    public final Object call() throws Exception {
        // The bitmap is held by reference until this runs, so startDetection receives the same
        // object that was passed to create.
        return PhotoHandAr.startDetection(this.photoHandAr, this.bitmap);
    }
}
