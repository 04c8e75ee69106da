/*
 * Error Consumer for jewelry detection on a photo. Each Throwable it receives goes, with the
 * captured PhotoHandAr and DetectJewelryCallback, to PhotoHandAr.onJewelryFailure, which decides
 * how the failure reaches the callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryDetectErrorConsumer implements Consumer {
    public final PhotoHandAr.DetectJewelryCallback callback;
    public final PhotoHandAr photoHandAr;

    /**
     * The constructor takes the PhotoHandAr first and the callback second, and accept forwards
     * them in that same order.
     */
    public JewelryDetectErrorConsumer(PhotoHandAr photoHandAr2, PhotoHandAr.DetectJewelryCallback detectJewelryCallback) {
        this.photoHandAr = photoHandAr2;
        this.callback = detectJewelryCallback;
    }

    public static Consumer create(PhotoHandAr photoHandAr2, PhotoHandAr.DetectJewelryCallback detectJewelryCallback) {
        return new JewelryDetectErrorConsumer(photoHandAr2, detectJewelryCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoHandAr.onJewelryFailure(this.photoHandAr, this.callback, (Throwable) obj);
    }
}
