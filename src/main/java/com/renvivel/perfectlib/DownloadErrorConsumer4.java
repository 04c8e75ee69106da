/*
 * RxJava error consumer that passes the caught Throwable to ContentLoader.findProductGuidsFailure,
 * together with the owning ContentLoader, the settings list and the bitmap callback captured at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Reports that the product GUIDs of the settings (with ring positions) could not be found.
 */
public final class DownloadErrorConsumer4 implements Consumer {
    public final ContentLoader owner;
    /**
     * A raw ImmutableList, so no element type is enforced here; it is passed through as is.
     */
    public final ImmutableList vtoSettings;
    public final ContentLoader.BitmapCallback callback;

    public DownloadErrorConsumer4(ContentLoader owner, ImmutableList vtoSettings, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.vtoSettings = vtoSettings;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ImmutableList vtoSettings, ContentLoader.BitmapCallback callback) {
        return new DownloadErrorConsumer4(owner, vtoSettings, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item must be a Throwable; anything else fails the cast before
        // findProductGuidsFailure runs.
        ContentLoader.findProductGuidsFailure(owner, vtoSettings, callback, (Throwable) o);
    }
}
