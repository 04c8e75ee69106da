/*
 * A consumer for a Bitmap result that holds an applier, a map and an apply callback fixed at
 * creation. On each emitted Bitmap it calls PhotoMakeupInternal.onBitmapApplied with all four.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class BitmapApplyConsumer implements Consumer {
    public final VtoApplier.ApplyCallback callback;
    public final PhotoMakeupInternal applier;
    /**
     * The constructor stores the caller's Map reference as is. Changes either side makes before
     * the bitmap arrives are visible to onBitmapApplied.
     */
    public final Map map;

    public BitmapApplyConsumer(final PhotoMakeupInternal applier, final Map map, final VtoApplier.ApplyCallback callback) {
        this.applier = applier;
        this.map = map;
        this.callback = callback;
    }

    public static Consumer create(final PhotoMakeupInternal photoMakeupInternal, final Map map, final VtoApplier.ApplyCallback applyCallback) {
        return new BitmapApplyConsumer(photoMakeupInternal, map, applyCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The cast happens inside accept, so a non-Bitmap emission throws out of accept instead of
        // reaching onBitmapApplied.
        PhotoMakeupInternal.onBitmapApplied(this.applier, this.map, this.callback, (Bitmap) o);
    }
}
