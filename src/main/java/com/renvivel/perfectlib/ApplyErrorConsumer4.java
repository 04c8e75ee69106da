/*
 * Error consumer for a reactive stream. Each Throwable it receives goes to
 * ContentLoader.mapSkusFailure, together with the captured loader, settings list and bitmap
 * callback, and that method decides how the failure is reported.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Reports a failed mapping of the settings' SKUs (apply with ring positions).
 */
public final class ApplyErrorConsumer4 implements Consumer {
    public final ContentLoader owner;
    public final ImmutableList vtoSettings;
    public final ContentLoader.BitmapCallback callback;

    public ApplyErrorConsumer4(ContentLoader owner, ImmutableList vtoSettings, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.vtoSettings = vtoSettings;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ImmutableList vtoSettings, ContentLoader.BitmapCallback callback) {
        return new ApplyErrorConsumer4(owner, vtoSettings, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The cast means only Throwables may be delivered here; any other object throws
        // ClassCastException.
        ContentLoader.mapSkusFailure(owner, vtoSettings, callback, (Throwable) o);
    }
}
