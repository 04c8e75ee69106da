/*
 * Function that maps a hand-detection result to the value of PhotoHandAr.detectRingMetadata,
 * called with the PhotoHandAr captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PhotoHandLookupFunction implements Function {
    public final PhotoHandAr photoHand;

    public PhotoHandLookupFunction(PhotoHandAr photoHand) {
        this.photoHand = photoHand;
    }

    public static Function create(PhotoHandAr photoHand) {
        return new PhotoHandLookupFunction(photoHand);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return PhotoHandAr.detectRingMetadata(photoHand, (HandDetection.Results.DetectionResult) arg);
    }
}
