/*
 * RxJava Action that, when run, calls onReleased on the captured PhotoHandAr.ReleaseCallback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseAction4 implements Action {
    public final PhotoHandAr.ReleaseCallback callback;

    public ReleaseAction4(final PhotoHandAr.ReleaseCallback callback) {
        this.callback = callback;
    }

    public static Action create(final PhotoHandAr.ReleaseCallback callback) {
        return new ReleaseAction4(callback);
    }

    @Override
    public final void run() {
        // A null callback makes run throw NullPointerException.
        this.callback.onReleased();
    }
}
