/*
 * On each value from a reactive stream, calls PhotoHandAr.onJewelrySuccess with the PhotoHandAr
 * instance and the detection callback stored at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DetectJewelryConsumer implements Consumer {
    public final PhotoHandAr handAr;
    public final PhotoHandAr.DetectJewelryCallback callback;

    public DetectJewelryConsumer(PhotoHandAr handAr, PhotoHandAr.DetectJewelryCallback callback) {
        this.handAr = handAr;
        this.callback = callback;
    }

    public static Consumer create(PhotoHandAr handAr, PhotoHandAr.DetectJewelryCallback callback) {
        return new DetectJewelryConsumer(handAr, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted value is ignored, so the handler gets only the two captured references and
        // none of the stream's output.
        PhotoHandAr.onJewelrySuccess(handAr, callback);
    }
}
