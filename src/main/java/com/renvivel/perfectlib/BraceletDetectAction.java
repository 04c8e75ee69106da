/*
 * Adapts a PhotoHandAr and its bracelet callback into a reactive Consumer. create binds both, and
 * accept ignores the emitted value and hands the pair to PhotoHandAr.onBraceletSuccess, so any
 * emission in a stream's success slot triggers it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class BraceletDetectAction implements Consumer {
    public final PhotoHandAr photoHandAr;
    public final PhotoHandAr.DetectBraceletCallback callback;

    public BraceletDetectAction(final PhotoHandAr photoHandAr, final PhotoHandAr.DetectBraceletCallback callback) {
        this.photoHandAr = photoHandAr;
        this.callback = callback;
    }

    public static Consumer create(final PhotoHandAr photoHandAr, final PhotoHandAr.DetectBraceletCallback callback) {
        return new BraceletDetectAction(photoHandAr, callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        PhotoHandAr.onBraceletSuccess(photoHandAr, callback);
    }
}
