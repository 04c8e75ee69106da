/*
 * Reactive mapping step that takes each Bitmap from the stream and returns what
 * PhotoMakeupInternal.renderBitmapSync produces for it using the captured PhotoMakeupInternal.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BitmapMapper implements Function {
    public final PhotoMakeupInternal applier;
    public BitmapMapper(PhotoMakeupInternal photoMakeup) {
        this.applier = photoMakeup;
    }

    public static Function create(PhotoMakeupInternal photoMakeup) {
        return new BitmapMapper(photoMakeup);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the upstream item is not a Bitmap.
        return PhotoMakeupInternal.renderBitmapSync(this.applier, (Bitmap) obj);
    }
}
