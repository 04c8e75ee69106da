/*
 * RxJava Function that forwards each emitted Bitmap to ApplyHelper.mapBitmap, together with the
 * ApplyHelper captured at construction, and emits whatever that call returns.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BitmapMapper2 implements Function
{
    public final ApplyHelper applyHelper;
    
    public BitmapMapper2(final ApplyHelper applyHelper) {
        this.applyHelper = applyHelper;
    }
    
    public static Function create(final ApplyHelper applyHelper) {
        return new BitmapMapper2(applyHelper);
    }
    
    @Override
    public final Object apply(final Object o) {
        return ApplyHelper.mapBitmap(this.applyHelper, (Bitmap)o);
    }
}
