/*
 * Deferred task that, when called, returns PhotoMakeupInternal.collectReshapeIntensities for the
 * captured PhotoMakeupInternal; nothing is computed at construction, so the work runs on whichever
 * thread invokes call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class EffectsCallable implements Callable {
    public final PhotoMakeupInternal photoMakeup;

    public EffectsCallable(PhotoMakeupInternal photoMakeup) {
        this.photoMakeup = photoMakeup;
    }

    public static Callable create(PhotoMakeupInternal photoMakeup) {
        return new EffectsCallable(photoMakeup);
    }

    @Override
    public Object call() throws Exception {
        return PhotoMakeupInternal.collectReshapeIntensities(this.photoMakeup);
    }
}
