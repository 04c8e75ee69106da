/*
 * Error consumer that passes each emitted Throwable to PhotoHandAr.onNailFailure, together with
 * the PhotoHandAr and DetectNailCallback captured at construction. It takes the same two captured
 * objects as PhotoHandMapConsumer, which sends results to onNailSuccess instead.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PhotoHandErrorConsumer implements Consumer {
    public final PhotoHandAr photoHandAr;
    public final PhotoHandAr.DetectNailCallback callback;

    public PhotoHandErrorConsumer(PhotoHandAr photoHandAr, PhotoHandAr.DetectNailCallback callback) {
        this.photoHandAr = photoHandAr;
        this.callback = callback;
    }

    public static Consumer create(PhotoHandAr photoHandAr, PhotoHandAr.DetectNailCallback callback) {
        return new PhotoHandErrorConsumer(photoHandAr, callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        PhotoHandAr.onNailFailure(this.photoHandAr, this.callback, (Throwable) error);
    }
}
