/*
 * Wraps a HandCam.ReleaseCallback as an RxJava Action, so running the Action calls onReleased on
 * it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SessionReleaseAction implements Action {

    public final HandCam.ReleaseCallback a;

    public SessionReleaseAction(HandCam.ReleaseCallback releaseCallback) {
        this.a = releaseCallback;
    }

    public static Action create(HandCam.ReleaseCallback releaseCallback) {
        return new SessionReleaseAction(releaseCallback);
    }

    @Override // Action
    public final void run() {
        // Declares no checked exceptions, so only unchecked failures from onReleased can propagate
        // to the caller.
        this.a.onReleased();
    }
}
