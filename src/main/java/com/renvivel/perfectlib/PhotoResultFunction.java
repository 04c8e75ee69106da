/*
 * Reactive mapping step that passes each emitted hand detection Result, with the PhotoHandAr fixed
 * at construction, to PhotoHandAr.detectJewelryMetadata and emits whatever that returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PhotoResultFunction implements Function {
    public final PhotoHandAr applier;

    public PhotoResultFunction(PhotoHandAr applier) {
        this.applier = applier;
    }

    public static Function create(PhotoHandAr applier) {
        return new PhotoResultFunction(applier);
    }

    @Override
    public Object apply(Object result) throws Exception {
        return PhotoHandAr.detectJewelryMetadata(applier, (HandDetector.DetectionTask.Result) result);
    }
}
