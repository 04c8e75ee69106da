/*
 * Maps each Bitmap in a stream through ApplyHelper.renderBitmapNow with the captured helper. Its
 * apply declares no checked exception, so renderBitmapNow cannot throw one.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BitmapMapper3 implements Function {
    public final ApplyHelper owner;

    public BitmapMapper3(ApplyHelper _this) {
        this.owner = _this;
    }

    public static Function create(ApplyHelper _this) {
        return new BitmapMapper3(_this);
    }

    @Override
    public Object apply(Object obj) {
        return ApplyHelper.renderBitmapNow(this.owner, (Bitmap) obj);
    }
}
