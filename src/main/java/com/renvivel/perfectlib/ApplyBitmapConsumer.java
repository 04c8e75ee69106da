/*
 * Binds an apply callback to an RxJava consumer so each emitted Bitmap reaches
 * PhotoMakeupInternal.onClearEffectsSucceeded together with that callback.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyBitmapConsumer implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyBitmapConsumer(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new ApplyBitmapConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value that is not a Bitmap fails the cast with ClassCastException.
        PhotoMakeupInternal.onClearEffectsSucceeded(this.callback, (Bitmap) obj);
    }
}
