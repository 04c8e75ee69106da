/*
 * Success consumer that casts each delivered value to PhotoHandAr and passes it to onSuccess of
 * the captured CreateCallback, so onSuccess runs on whichever thread delivers the value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PhotoHandArCreateConsumer implements Consumer {

    public final PhotoHandAr.CreateCallback callback;

    public PhotoHandArCreateConsumer(PhotoHandAr.CreateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoHandAr.CreateCallback createCallback) {
        return new PhotoHandArCreateConsumer(createCallback);
    }

    @Override
    public final void accept(Object obj) {
        this.callback.onSuccess((PhotoHandAr) obj);
    }
}
