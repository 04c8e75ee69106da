/*
 * Wraps PhotoMakeupInternal.renderBitmapForFace as a reactive Function. Each input is passed with
 * the processor fixed at construction, and the handler's result is returned unchanged.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BitmapProcessFunction implements Function {
    public final PhotoMakeupInternal processor;

    public BitmapProcessFunction(PhotoMakeupInternal photoMakeupInternal) {
        this.processor = photoMakeupInternal;
    }

    public static Function create(PhotoMakeupInternal photoMakeupInternal) {
        return new BitmapProcessFunction(photoMakeupInternal);
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not a Bitmap fails here with ClassCastException.
        return PhotoMakeupInternal.renderBitmapForFace(this.processor, (Bitmap) obj);
    }
}
