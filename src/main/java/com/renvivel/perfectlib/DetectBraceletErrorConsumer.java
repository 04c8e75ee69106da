/*
 * Handles errors from bracelet detection. The Throwable a reactive stream emits goes to
 * PhotoHandAr.onDetectBraceletError, together with the PhotoHandAr instance and
 * DetectBraceletCallback captured at creation. The consumer only holds those two references, so
 * all reporting behaviour lives in that static method.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DetectBraceletErrorConsumer implements Consumer {

    public final PhotoHandAr photoHandAr;

    public final PhotoHandAr.DetectBraceletCallback detectBraceletCallback;

    public static Consumer create(PhotoHandAr photoHandAr, PhotoHandAr.DetectBraceletCallback detectBraceletCallback) {
        return new DetectBraceletErrorConsumer(photoHandAr, detectBraceletCallback);
    }

    public DetectBraceletErrorConsumer(PhotoHandAr photoHandAr, PhotoHandAr.DetectBraceletCallback detectBraceletCallback) {
        this.photoHandAr = photoHandAr;
        this.detectBraceletCallback = detectBraceletCallback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoHandAr.onDetectBraceletError(this.photoHandAr, this.detectBraceletCallback, (Throwable) obj);
    }
}
