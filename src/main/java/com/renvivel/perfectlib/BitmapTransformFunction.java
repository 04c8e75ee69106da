/*
 * Reactive Function that feeds each emitted Bitmap, together with the captured PhotoHandAr and a
 * follow-up Function, into PhotoHandAr.runDetection and emits whatever that returns.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BitmapTransformFunction implements Function {
    public final PhotoHandAr photoHand;
    public final Function function;

    public BitmapTransformFunction(PhotoHandAr photoHand, Function function) {
        this.photoHand = photoHand;
        this.function = function;
    }

    public static Function create(PhotoHandAr photoHand, Function function) {
        return new BitmapTransformFunction(photoHand, function);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return PhotoHandAr.runDetection(photoHand, function, (Bitmap) arg);
    }
}
