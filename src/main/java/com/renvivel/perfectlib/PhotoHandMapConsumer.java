/*
 * Consumer that casts each emitted value to a raw Map and passes it, with the captured PhotoHandAr
 * and DetectNailCallback, to PhotoHandAr.onNailSuccess. The map is handed on by reference, so any
 * change the receiver makes to it is visible to every other holder.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PhotoHandMapConsumer implements Consumer {
    public final PhotoHandAr photoHandAr;
    public final PhotoHandAr.DetectNailCallback callback;

    public PhotoHandMapConsumer(PhotoHandAr photoHandAr, PhotoHandAr.DetectNailCallback callback) {
        this.photoHandAr = photoHandAr;
        this.callback = callback;
    }

    public static Consumer create(PhotoHandAr photoHandAr, PhotoHandAr.DetectNailCallback callback) {
        return new PhotoHandMapConsumer(photoHandAr, callback);
    }

    @Override
    public void accept(Object nailDetectInfoMap) throws Exception {
        PhotoHandAr.onNailSuccess(this.photoHandAr, this.callback, (Map) nailDetectInfoMap);
    }
}
